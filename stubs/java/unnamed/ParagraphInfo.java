// Stand-in for androidx.compose.ui.text.ParagraphInfo: one paragraph and where its characters and lines start.
package unnamed;

public final class ParagraphInfo extends LineRange {
    public final ParagraphImpl paragraph;
    public final int startLineIndex;

    public ParagraphInfo(ParagraphImpl paragraph, int startIndex, int endIndex, int startLineIndex) {
        super(startIndex, endIndex, startLineIndex, startLineIndex);
        this.paragraph = paragraph;
        this.startLineIndex = startLineIndex;
    }
}
