// Stand-in for androidx.compose.ui.unit.Constraints' equality and toString (see Sizes for the packing).
package unnamed;

public final class ConstraintsUtil {
    public static boolean isEqual(long first, long second) {
        return first == second;
    }

    public static String describe(long constraints) {
        return "Constraints(maxWidth = " + Sizes.maxWidth(constraints) + ", maxHeight = " + Sizes.maxHeight(constraints) + ")";
    }
}
