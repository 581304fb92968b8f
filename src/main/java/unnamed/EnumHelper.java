package unnamed;

/**
 * Boxes a level kept as an int (1 low, 2 medium, 3 high, 0 none) for hashing: 0 gives null.
 */
public abstract class EnumHelper {
    public static Object box(int level) {
        return level == 0 ? null : Integer.valueOf(level);
    }
}
