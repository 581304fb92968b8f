// Stand-in for androidx.compose.ui.text.AnnotatedString under the name StyledText (see AnnotatedText).
package unnamed;

import java.util.List;

public final class StyledText extends AnnotatedText {
    public StyledText(String text, List spanStyles, List paragraphStyles, List annotations) {
        super(text, spanStyles, paragraphStyles, annotations);
    }
}
