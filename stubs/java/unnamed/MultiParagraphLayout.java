// Stand-in for androidx.compose.ui.text.MultiParagraph: its line count and paragraphs.
package unnamed;

public final class MultiParagraphLayout {
    public final int lineCount;
    public final java.util.ArrayList paragraphInfos;

    public MultiParagraphLayout(int lineCount, java.util.ArrayList paragraphInfos) {
        this.lineCount = lineCount;
        this.paragraphInfos = paragraphInfos;
    }

    public void checkLineIndex(int lineIndex) {
        if (lineIndex < 0 || lineIndex >= lineCount) {
            throw new IllegalArgumentException("lineIndex(" + lineIndex + ") is out of bounds [0, " + lineCount + ")");
        }
    }
}
