// Stand-in for androidx.compose.ui.text.TextLayoutResult: the request, its paragraphs and the size they got.
package unnamed;

public final class TextLayoutOutcome {
    public final TextLayoutRequest request;
    public final ParagraphBlock paragraphs;
    public final long size;

    public TextLayoutOutcome(TextLayoutRequest request, ParagraphBlock paragraphs, long size) {
        this.request = request;
        this.paragraphs = paragraphs;
        this.size = size;
    }

    /** Whether the text did not fit: taller or wider than the size it got. */
    public boolean didOverflow() {
        return paragraphs.height > (int) size || paragraphs.width > (int) (size >> 32);
    }
}
