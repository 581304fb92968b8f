// Stand-in for DrawScope under the name PaintScope, with its drawing calls in their static (defaults) forms.
package unnamed;

/**
 * The defaults masks are ignored, unlike Kotlin's $default methods, which replace masked arguments
 * with their defaults.
 */
public interface PaintScope extends DrawingScope {
    static void drawCircle(DrawingScope scope, long color, float radius, long center, StrokeStyle style, int defaults) {
        scope.drawCircle(color, radius, center, style);
    }

    static void drawLine(DrawingScope scope, long color, long start, long end, float strokeWidth, int defaults) {
        scope.drawLine(color, start, end, strokeWidth);
    }

    static void drawPath(DrawingScope scope, PlatformPath path, long color, StrokeStyle style, int defaults) {
        scope.drawPath(path, color, style);
    }

    static void drawRect(DrawingScope scope, long color, long topLeft, long size, float unused, int defaults) {
        scope.drawRect(color, topLeft, size, null);
    }

    static void drawRoundRect(DrawingScope scope, long color, long topLeft, long size, long cornerRadius, StrokeStyle style, int defaults) {
        scope.drawRoundRect(color, topLeft, size, cornerRadius, style);
    }
}
