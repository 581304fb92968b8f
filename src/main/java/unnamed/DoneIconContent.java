/*
 * Renders a check icon loaded from a drawable resource, then calls xf0.l with a 6-unit layout
 * modifier, then shows the localized done string as text at 13 sp, and returns
 * EmptyResult.INSTANCE. The three arguments arrive as Object and are cast, so an argument of the
 * wrong type fails with ClassCastException.
 */
package unnamed;

import com.draroza.R;

public final class DoneIconContent implements z80 {
    @Override
    public final Object d(Object o, Object _composer, Object _changed) {
        cc1 rowScope = (cc1) o;
        tq composer = (tq) _composer;
        int n = ((Integer) _changed).intValue();
        // getClass() throws NullPointerException when o is null, so a null first argument fails
        // here before anything is drawn.
        rowScope.getClass();
        // When bit 16 of n is set and bit 1 is clear, and composer.B() returns true, only
        // composer.P() runs and no content is emitted.
        if ((n & 17) == 16 && composer.B()) {
            composer.P();
        } else {
            ImageSource painter = ImagePainter.load(R.drawable.ic_check_light, composer);
            IconFunctions.icon(painter, null, androidx.compose.foundation.layout.c.e(xs0.a, 15.0F), 0L, composer, 432, 8);
            xf0.l(composer, androidx.compose.foundation.layout.c.g(xs0.a, 6.0F));
            TextFunctions.text(
                StringResources.stringResource(R.string.action_done, composer),
                null,
                0L,
                StringResources.sp(13),
                x70.h,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                composer,
                0x30C00,
                3072,
                122838
            );
        }
        return EmptyResult.INSTANCE;
    }
}
