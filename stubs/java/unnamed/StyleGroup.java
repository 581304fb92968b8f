// Stand-in for androidx.compose.ui.text.TextLinkStyles under the name the annotated-string savers restore it by.
package unnamed;

public final class StyleGroup extends LinkStyles {
    public StyleGroup(StyleSpec style, StyleSpec focusedStyle, StyleSpec hoveredStyle, StyleSpec pressedStyle) {
        super(style, focusedStyle, hoveredStyle, pressedStyle);
    }
}
