// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope. PaintScope is the same under another name;
// nothing draws here, so nothing implements it.
package unnamed;

public interface DrawingScope {
    /** The size drawn in: width and height as float bits, packed. */
    long size();

    DrawingContext getDrawContext();

    /** dp converted to a TextUnit in sp. */
    long dpToSp(float dp);

    void drawRect(long color, long topLeft, long size, StrokeStyle style);

    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, StrokeStyle style);

    void drawCircle(long color, float radius, long center, StrokeStyle style);

    void drawLine(long color, long start, long end, float strokeWidth);

    void drawPath(PlatformPath path, long color, StrokeStyle style);

    void drawRoundRect(long color, long topLeft, long size, long cornerRadius, StrokeStyle style);

    /** drawRoundRect with the arguments defaults marks left at their default. */
    static void drawRoundRectDefaults(DrawingScope scope, long color, long topLeft, long size, long cornerRadius, StrokeStyle style, int defaults) {
        scope.drawRoundRect(color, topLeft, size, cornerRadius, style);
    }
}
