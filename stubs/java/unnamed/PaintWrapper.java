// Stand-in for androidx.compose.ui.graphics.AndroidPaint: a Compose paint over an android.graphics.Paint.
package unnamed;

public final class PaintWrapper {
    public final Object paint = new android.graphics.Paint();

    public void setColor(long color) {
        ((android.graphics.Paint) paint).setColor(IconColors.toArgb(color));
    }

    /** 0 fills, 1 strokes. */
    public void setStyle(int style) {
        ((android.graphics.Paint) paint).setStyle(style == 1 ? android.graphics.Paint.Style.STROKE : android.graphics.Paint.Style.FILL);
    }
}
