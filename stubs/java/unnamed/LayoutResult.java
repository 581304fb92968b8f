// Stand-in for androidx.compose.ui.text.TextLayoutResult as the link scope reads it: its multi-paragraph layout.
package unnamed;

public final class LayoutResult {
    public final MultiParagraphLayout multiParagraph;

    public LayoutResult(MultiParagraphLayout multiParagraph) {
        this.multiParagraph = multiParagraph;
    }
}
