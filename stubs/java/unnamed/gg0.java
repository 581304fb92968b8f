// Stand-in for stringResource (Z) and the sp constructor (G) (minified); see StringResources.
package unnamed;

public final class gg0 {
    public static String Z(int id, tq composer) {
        return StringResources.stringResource(id, composer);
    }

    public static long G(double value) {
        return StringResources.sp(value);
    }
}
