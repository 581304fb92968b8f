// Stand-in for androidx.compose.ui.text.intl.LocaleList: language tags; NONE is the empty list.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TextAlignSpec {
    public static final TextAlignSpec NONE = new TextAlignSpec(Collections.emptyList());

    public final List tags;

    public TextAlignSpec(List tags) {
        this.tags = tags;
    }
}
