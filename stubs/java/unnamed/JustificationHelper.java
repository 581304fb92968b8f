// Stand-in for StaticLayoutFactory26: sets the justification mode (API 26 and up).
package unnamed;

public final class JustificationHelper {
    public static void setJustificationMode(android.text.StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }
}
