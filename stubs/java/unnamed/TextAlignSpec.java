// Stand-in for androidx.compose.ui.text.intl.LocaleList as a span style keeps it (NONE: the empty list).
package unnamed;

public final class TextAlignSpec {
    public static final TextAlignSpec NONE = new TextAlignSpec();
}
