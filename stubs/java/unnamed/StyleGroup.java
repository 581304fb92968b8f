// Stand-in for androidx.compose.ui.text.TextLinkStyles under the name StyleGroup (see LinkStyles).
package unnamed;

public final class StyleGroup extends LinkStyles {
    public StyleGroup(SpanStyleSpec style, SpanStyleSpec focusedStyle, SpanStyleSpec hoveredStyle, SpanStyleSpec pressedStyle) {
        super(style, focusedStyle, hoveredStyle, pressedStyle);
    }
}
