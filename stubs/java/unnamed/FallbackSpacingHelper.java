// Stand-in for StaticLayoutFactory28: sets whether fallback fonts' line spacing is used (API 28 and up).
package unnamed;

public final class FallbackSpacingHelper {
    public static void setUseFallbackSpacing(android.text.StaticLayout.Builder builder, boolean use) {
        builder.setUseLineSpacingFromFallbacks(use);
    }
}
