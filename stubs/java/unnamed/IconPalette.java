// The app's palette for its Compose screens, light or dark. Several fields are one colour under the names
// different screens read it by (textPrimary / primaryText / primaryTextColor / primaryColor, ...).
package unnamed;

public final class IconPalette {
    public final boolean dark;
    public final long background;
    public final long surface;
    public final long surfaceColor;
    public final long sectionBackground;
    public final long cardBackground;
    public final long chipBackground;
    public final long controlBackground;
    public final long dialogContainer;
    public final long iconBackground;
    public final long selectedContainer;
    public final long border;
    public final long borderColor;
    public final long textPrimary;
    public final long primaryText;
    public final long primaryTextColor;
    public final long primaryColor;
    public final long textSecondary;
    public final long secondaryText;
    public final long secondaryTextColor;
    public final long secondaryColor;
    public final long titleColor;
    public final long subtitleColor;
    public final long labelText;
    public final long linkText;
    public final long actionText;
    public final long actionIcon;
    public final long iconTint;
    public final long secondaryIconTint;
    public final long accent;
    public final long accentColor;
    public final long subtleAccent;
    public final long switchThumb;
    /** The neutral map badge: fill, outline and mark. */
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long outgoingColor;
    public final long incomingColor;
    public final long callsColor;
    public final long piiColor;
    public final long telemetryColor;
    public final long complianceColor;
    public final long thirdPartyColor;
    public final long cnameColor;
    public final long lowSelectedBackground;
    public final long lowSelectedBorder;
    public final long lowSelectedText;
    public final long medSelectedBackground;
    public final long medSelectedBorder;
    public final long medSelectedText;
    public final long highSelectedBackground;
    public final long highSelectedBorder;
    public final long highSelectedText;

    public IconPalette(boolean dark) {
        this.dark = dark;
        background = c(dark, 0xFF0F1216, 0xFFF4F6F8);
        surface = c(dark, 0xFF171B21, 0xFFFFFFFF);
        surfaceColor = surface;
        sectionBackground = c(dark, 0xFF1A1F26, 0xFFFFFFFF);
        cardBackground = c(dark, 0xFF1E242C, 0xFFF9FAFB);
        chipBackground = c(dark, 0xFF252C35, 0xFFEEF1F4);
        controlBackground = c(dark, 0xFF222830, 0xFFF0F2F5);
        dialogContainer = c(dark, 0xFF202630, 0xFFF2F4F7);
        iconBackground = c(dark, 0xFF2A323C, 0xFFE6EBF0);
        selectedContainer = c(dark, 0xFF1D3347, 0xFFE3F0FC);
        border = c(dark, 0xFF2E3641, 0xFFDDE2E8);
        borderColor = border;
        textPrimary = c(dark, 0xFFE8EBEF, 0xFF161A1F);
        primaryText = textPrimary;
        primaryTextColor = textPrimary;
        primaryColor = textPrimary;
        textSecondary = c(dark, 0xFF9AA4B0, 0xFF5B6570);
        secondaryText = textSecondary;
        secondaryTextColor = textSecondary;
        secondaryColor = textSecondary;
        titleColor = c(dark, 0xFF2F80D1, 0xFF1F6FBF);
        subtitleColor = c(dark, 0xFFFFFFFF, 0xFFFFFFFF);
        labelText = textSecondary;
        linkText = c(dark, 0xFF6CB2F5, 0xFF1F6FBF);
        actionText = linkText;
        actionIcon = linkText;
        iconTint = c(dark, 0xFFC5CDD6, 0xFF3C4650);
        secondaryIconTint = textSecondary;
        accent = c(dark, 0xFF4DA3F0, 0xFF1F78D1);
        accentColor = accent;
        subtleAccent = c(dark, 0xFF2B3A4A, 0xFFC9DDF2);
        switchThumb = c(dark, 0xFFFFFFFF, 0xFFFFFFFF);
        primary = c(dark, 0xFF3A4450, 0xFFB8C2CC);
        secondary = c(dark, 0xFF56616E, 0xFF8D98A4);
        tertiary = c(dark, 0xFFE8EBEF, 0xFFFFFFFF);
        outgoingColor = c(dark, 0xFF4DA3F0, 0xFF1F78D1);
        incomingColor = c(dark, 0xFF4CC38A, 0xFF1E9E63);
        callsColor = c(dark, 0xFFB18CF2, 0xFF7C4DDB);
        piiColor = c(dark, 0xFFF06B6B, 0xFFD64545);
        telemetryColor = c(dark, 0xFFF2A54A, 0xFFD9822B);
        complianceColor = c(dark, 0xFF6CB2F5, 0xFF2D7FCC);
        thirdPartyColor = c(dark, 0xFFF2A54A, 0xFFC77414);
        cnameColor = c(dark, 0xFFB18CF2, 0xFF7C4DDB);
        lowSelectedBackground = c(dark, 0xFF183326, 0xFFE3F5EC);
        lowSelectedBorder = c(dark, 0xFF2F7A55, 0xFF8FD1AE);
        lowSelectedText = c(dark, 0xFF7FDCA9, 0xFF17734A);
        medSelectedBackground = c(dark, 0xFF3A2C14, 0xFFFCF0DD);
        medSelectedBorder = c(dark, 0xFF8A6423, 0xFFEDC27F);
        medSelectedText = c(dark, 0xFFF5C16C, 0xFF91570C);
        highSelectedBackground = c(dark, 0xFF3D1A1A, 0xFFFBE5E5);
        highSelectedBorder = c(dark, 0xFF8F3434, 0xFFEBA2A2);
        highSelectedText = c(dark, 0xFFF59090, 0xFFA32323);
    }

    private static long c(boolean dark, int darkArgb, int lightArgb) {
        return IconColors.fromArgb(dark ? darkArgb : lightArgb);
    }
}
