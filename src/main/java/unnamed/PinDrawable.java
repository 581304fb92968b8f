/*
 * Carries everything needed to paint one label, fixed at construction. Every field is final, so a
 * moved or restyled label needs a new instance.
 */
package unnamed;

/** A placed map label: its box, text, colours, and the provider badge drawn before the text. */
public final class PinDrawable {
    public final LabelRect rect;
    public final String text;
    public final int accentColor;
    public final int dotColor;
    public final int textColor;
    public final boolean bold;
    /**
     * hasIcon, provider and iconText are stored independently; this class does not tie the flag to
     * either value being present.
     */
    public final boolean hasIcon;
    public final CdnProvider provider;
    public final String iconText;

    public PinDrawable(LabelRect rect, String text, int accentColor, int dotColor, int textColor, boolean bold,
            boolean hasIcon, CdnProvider provider, String iconText) {
        this.rect = rect;
        this.text = text;
        this.accentColor = accentColor;
        this.dotColor = dotColor;
        this.textColor = textColor;
        this.bold = bold;
        this.hasIcon = hasIcon;
        this.provider = provider;
        this.iconText = iconText;
    }
}
