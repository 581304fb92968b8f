// Stand-in for CornerRadius(x, y) read under the name CornerRadii (see DrawSupport).
package unnamed;

public final class CornerRadii {
    public static long of(float x, float y) {
        return DrawSupport.cornerRadius(x, y);
    }
}
