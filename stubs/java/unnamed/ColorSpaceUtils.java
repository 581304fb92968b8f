// Stand-in for ColorModel's equality on packed models.
package unnamed;

public final class ColorSpaceUtils {
    public static boolean matches(long model, long other) {
        return model == other;
    }
}
