// Stand-in for AnnotatedString.Builder: appends text and records span styles over ranges.
// StyledTextBuilder is the same under another name.
package unnamed;

import java.util.ArrayList;

public class AnnotatedBuilder {
    /** A span style over [start, end) of the text. */
    public static final class StyleRange {
        public final SpanAttributes style;
        public final int start;
        public int end = -1;

        StyleRange(SpanAttributes style, int start) {
            this.style = style;
            this.start = start;
        }
    }

    private final StringBuilder text = new StringBuilder();
    private final ArrayList<StyleRange> styles = new ArrayList<>();
    private final ArrayList<StyleRange> open = new ArrayList<>();

    public final void append(String part) {
        text.append(part);
    }

    /** Starts a style at the current end of the text; returns its index for pop. */
    public final int pushStyle(SpanAttributes style) {
        StyleRange range = new StyleRange(style, text.length());
        styles.add(range);
        open.add(range);
        return open.size() - 1;
    }

    /** Ends the styles pushed from index on. */
    public final void pop(int index) {
        while (open.size() > index) {
            open.remove(open.size() - 1).end = text.length();
        }
    }

    public final StyledText build() {
        for (StyleRange range : open) {
            range.end = text.length();
        }
        return new StyledText(text.toString(), new ArrayList<>(styles), null, null);
    }

    public final StyledText toAnnotatedString() {
        return build();
    }
}
