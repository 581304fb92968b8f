// Stand-in for RoundedCornerShape(size) read under the name ShapeFactory.roundedCorners (see RoundedShape).
package unnamed;

public final class ShapeFactory {
    public static RoundedShape roundedCorners(float cornerDp) {
        return RoundedShape.dp(cornerDp);
    }
}
