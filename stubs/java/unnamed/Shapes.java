// Stand-in for RoundedCornerShape(size) read under the name Shapes.rounded (see RoundedShape).
package unnamed;

public final class Shapes {
    public static RoundedShape rounded(float cornerDp) {
        return RoundedShape.dp(cornerDp);
    }

    public static final RoundedShape circle = RoundedShape.CIRCLE;
    public static final RoundedShape RectangleShape = RoundedShape.RECTANGLE;
}
