// Stand-in for androidx.compose.ui.text.MultiParagraphIntrinsics. The stand-in lays out no text: the
// intrinsic width is 0 and fonts never go stale.
package unnamed;

import java.util.List;

public final class TextIntrinsics {
    public final AnnotatedText text;
    public final LabelStyle style;

    public TextIntrinsics(AnnotatedText text, LabelStyle style, List placeholders, ScreenDensity density, FontResolver fontResolver) {
        this.text = text;
        this.style = style;
    }

    public float maxWidth() {
        return 0.0f;
    }

    public boolean hasStaleFonts() {
        return false;
    }
}
