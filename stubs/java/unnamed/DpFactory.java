// Stand-in for RoundedCornerShape(size) read under the name DpFactory.dp (see RoundedShape).
package unnamed;

public final class DpFactory {
    public static RoundedShape dp(float cornerDp) {
        return RoundedShape.dp(cornerDp);
    }
}
