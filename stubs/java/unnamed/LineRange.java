// Stand-in for androidx.compose.ui.text.ParagraphInfo's ranges: the characters [startIndex, endIndex) and
package unnamed;

// the offsets [startOffset, endOffset) of one paragraph.
public class LineRange {
    public final int startIndex;
    public final int endIndex;
    public final int startOffset;
    public final int endOffset;

    public LineRange(int startIndex, int endIndex, int startOffset, int endOffset) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
