package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class KeyCodeLookup {

    /** stringResource(id) */
    public static String stringResource(int id, tq composer) {
        return StringResources.stringResource(id, composer);
    }

    /** stringResource(id, formatArgs) */
    public static String formatStringResource(int id, Object[] formatArgs, tq composer) {
        return StringResources.formattedStringResource(id, formatArgs, composer);
    }

    /** The sp TextUnit (see StringResources). */
    public static long sp(double value) {
        return StringResources.sp(value);
    }

    public static long spDecimal(double value) {
        return StringResources.sp(value);
    }

    public static long spFromInt(int value) {
        return StringResources.sp(value);
    }

    public static long spFromDouble(double value) {
        return StringResources.sp(value);
    }

    public static long toTextUnit(double value) {
        return StringResources.sp(value);
    }

    /** Key(nativeKeyCode): the Android key code in the high 32 bits. */
    public static long lookup(int keyCode) {
        return (long) keyCode << 32;
    }

    /** TextUnit(value, type) (see StringResources). */
    public static long scale(long type, float value) {
        return StringResources.textUnit(type, value);
    }

    /** The range from start up to but not including end; empty when end is not above start. */
    public static IndexRange until(int start, int end) {
        return new IndexRange(start, end - 1);
    }
}
