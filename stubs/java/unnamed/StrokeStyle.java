// Stand-in for androidx.compose.foundation.BorderStroke and the draw Stroke, one class in the app's files;
// BorderSpec is the same under another name.
package unnamed;

public class StrokeStyle implements BorderSpec {
    public final float width;
    public final long color;
    public final float miter;
    public final int cap;
    public final int join;

    /** BorderStroke(width, SolidColor(color)) */
    public StrokeStyle(float width, long color) {
        this(width, color, 4.0f, 0, 0);
    }

    /** Stroke(width, miter, cap, join); defaults marks the arguments left at their default. */
    public StrokeStyle(float width, float miter, int cap, int join, int defaults) {
        this(width, IconColors.UNSPECIFIED, miter, cap, join);
    }

    private StrokeStyle(float width, long color, float miter, int cap, int join) {
        this.width = width;
        this.color = color;
        this.miter = miter;
        this.cap = cap;
        this.join = join;
    }
}
