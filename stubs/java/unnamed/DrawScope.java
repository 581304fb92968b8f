// Stand-in for DrawScope.drawRect with a brush (the default-arguments form); nothing draws here.
package unnamed;

public final class DrawScope {
    public static void drawRect(ContentDrawScope scope, Brush brush, long topLeft, long size, long alpha, StrokeStyle style, int defaults) {
    }
}
