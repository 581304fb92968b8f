// Stand-in for Material3's Shapes; the stand-in draws nothing, so it holds no shape.
package unnamed;

public final class ThemeShapes {
}
