// Stand-in for androidx.compose.ui.text.AnnotatedString: text with styled ranges and annotations.
// StyledText is the same under another name.
package unnamed;

import java.util.List;

public class AnnotatedText implements TextSpec {
    public final String text;
    public final List spanStyles;
    public final List paragraphStyles;
    public final List annotations;

    public AnnotatedText(String text, List spanStyles, List paragraphStyles, List annotations) {
        this.text = text;
        this.spanStyles = spanStyles;
        this.paragraphStyles = paragraphStyles;
        this.annotations = annotations;
    }

    public final int length() {
        return text.length();
    }

    @Override
    public final String toString() {
        return text;
    }
}
