// Stand-in for androidx.compose.ui.unit.TextUnit's companion (minified): equality (a), the unit types (b) and
package unnamed;

// toString (d). A TextUnit keeps its type in the high 32 bits and its value's float bits in the low 32.
public final class rr1 {
    public static final sr1[] b = {new sr1(0L), new sr1(1L), new sr1(2L)};

    public static boolean a(long first, long second) {
        return first == second;
    }

    public static String d(long unit) {
        long type = unit >>> 32;
        float value = Float.intBitsToFloat((int) unit);
        return type == 1L ? value + ".sp" : type == 2L ? value + ".em" : "Unspecified";
    }
}
