// Stand-in for androidx.compose.ui.text.TextLayoutInput: everything a text layout depends on.
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TextLayoutRequest {
    public final AnnotatedText text;
    public final LabelStyle style;
    public final List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final ScreenDensity density;
    public final LayoutDir layoutDirection;
    public final FontResolver fontResolver;
    public final long constraints;

    public TextLayoutRequest(AnnotatedText text, LabelStyle style, List placeholders, int maxLines, boolean softWrap, int overflow, ScreenDensity density, LayoutDir layoutDirection,
            FontResolver fontResolver, long constraints) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontResolver = fontResolver;
        this.constraints = constraints;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextLayoutRequest)) {
            return false;
        }
        TextLayoutRequest that = (TextLayoutRequest) other;
        return text.text.equals(that.text.text) && style == that.style && maxLines == that.maxLines && softWrap == that.softWrap && overflow == that.overflow && density == that.density
                && layoutDirection == that.layoutDirection && fontResolver == that.fontResolver && constraints == that.constraints;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text.text, maxLines, softWrap, overflow, constraints);
    }
}
