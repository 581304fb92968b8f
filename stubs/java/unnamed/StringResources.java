// Stand-in for stringResource(id) / stringResource(id, formatArgs), read from the app's resources through
// LocalContext, and for the sp / em TextUnit constructors. A TextUnit packs its type (1 = sp, 2 = em) in the
// high 32 bits and its value's float bits in the low 32.
package unnamed;

import android.content.Context;

public final class StringResources {
    public static String stringResource(int id, tq composer) {
        composer.consume(AndroidLocals.CONFIGURATION);
        return ((Context) composer.consume(AndroidLocals.CONTEXT)).getResources().getString(id);
    }

    public static String formattedStringResource(int id, Object[] formatArgs, tq composer) {
        composer.consume(AndroidLocals.CONFIGURATION);
        return ((Context) composer.consume(AndroidLocals.CONTEXT)).getResources().getString(id, formatArgs);
    }

    public static String string(int id, tq composer) {
        return stringResource(id, composer);
    }

    public static long textUnit(long type, double value) {
        return (type << 32) | (Float.floatToRawIntBits((float) value) & 0xffffffffL);
    }

    public static long sp(double value) {
        return textUnit(1, value);
    }

    public static long spSize(double value) {
        return sp(value);
    }

    public static long emSize(double value) {
        return textUnit(2, value);
    }
}
