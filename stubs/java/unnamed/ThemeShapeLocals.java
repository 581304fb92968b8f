// Stand-in for Material3's LocalShapes.
package unnamed;

public final class ThemeShapeLocals {
    public static final StaticLocal shapes = new StaticLocal("LocalShapes", new ThemeShapes());
}
