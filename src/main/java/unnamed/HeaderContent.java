/*
 * invoke draws one of two small pieces with the composer taken from p1, using colors from the
 * stored palette, and ignores p2.
 */
package unnamed;

import com.draroza.R;

/**
 * Small contents of the settings sheet, chosen by kind: 7 the close icon of the header's button, 8 the
 * sheet's drag handle.
 */
public final class HeaderContent implements ComposableFunction2 {
    public final IconPalette palette;
    public final byte kind;

    public HeaderContent(IconPalette palette, byte kind) {
        this.palette = palette;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        // Any kind other than 7 draws the handle, not only 8.
        if (kind == 7) {
            // The close icon has no content description and takes its tint from palette.iconTint.
            IconFunctions.icon(OffsetFactory.iconPainter(R.drawable.ic_close, 0, composer), null, androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 16.0F), palette.iconTint, composer, 432, 0);
        } else {
            ComposeModifier handle = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.g(EmptyModifier.instance, 36.0F), 4.0F);
            // The handle is filled with palette.border.
            BoxLayout.box(androidx.compose.foundation.a.a(ModifierUtils.clip(androidx.compose.foundation.layout.b.c(handle, 8.0F), SizeFactory.of(999.0F)), palette.border, ThemeDefaults.rectangleShape), composer, 0);
        }
        return EmptyResult.INSTANCE;
    }
}
