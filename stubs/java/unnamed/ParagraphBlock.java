// Stand-in for androidx.compose.ui.text.MultiParagraph: laid-out text. The stand-in lays out no text, so a
// paragraph has no size and paints nothing.
package unnamed;

public final class ParagraphBlock {
    public final TextIntrinsics intrinsics;
    public final float width = 0.0f;
    public final float height = 0.0f;

    public ParagraphBlock(TextIntrinsics intrinsics, long constraints, int maxLines, boolean ellipsis) {
        this.intrinsics = intrinsics;
    }

    public void paint(ComposeCanvas canvas, long color, ShadowSpec shadow, DecorationSpec decoration, DrawSupport drawStyle) {
    }
}
