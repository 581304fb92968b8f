// Stand-in for androidx.compose.ui.text.AndroidParagraph: the Android text layout of one paragraph.
package unnamed;

public final class ParagraphImpl {
    public final android.text.Layout layout;

    public ParagraphImpl(android.text.Layout layout) {
        this.layout = layout;
    }
}
