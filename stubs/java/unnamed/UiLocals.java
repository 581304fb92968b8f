// Stand-in for LocalDensity, LocalFontFamilyResolver and LocalLayoutDirection read under the name UiLocals.
package unnamed;

public final class UiLocals {
    public static final StaticLocal DENSITY = CompositionLocals.localDensity;
    public static final StaticLocal FONT_RESOLVER = new StaticLocal("LocalFontFamilyResolver", null);
    public static final StaticLocal LAYOUT_DIRECTION = new StaticLocal("LocalLayoutDirection", null);
}
