// Stand-in for androidx.compose.ui.text.style.TextForegroundStyle: the colour or brush text is drawn with.
package unnamed;

public interface ForegroundStyle {
    float getAlpha();

    PaintBrush getShader();

    long getValue();

    /** The brush, for a brush style; a colour style has none (the stand-in draws no text). */
    default ColorUtils getBrush() {
        return null;
    }
}
