// Stand-in for RoundedCornerShape(size) read under the name SizeFactory.of (see RoundedShape).
package unnamed;

public final class SizeFactory {
    public static RoundedShape of(float cornerDp) {
        return RoundedShape.dp(cornerDp);
    }

    public static final RoundedShape circle = RoundedShape.CIRCLE;
}
