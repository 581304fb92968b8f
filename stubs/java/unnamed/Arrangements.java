// Stand-in for the Arrangement object's named arrangements. The app's one horizontal-arrangement class is
// HttpsFetcher (mode 5 is Arrangement.Center), so Start is one of those; nothing is measured here.
package unnamed;

public final class Arrangements {
    public static final SpacingDp top = SpacingDp.TOP;
    public static final SpacingDp center = SpacingDp.CENTER;
    public static final HttpsFetcher start = new HttpsFetcher((byte) 5);
}
