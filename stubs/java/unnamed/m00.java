// Stand-in for AppCompat DrawableUtils' state sets.
package unnamed;

public final class m00 {
    public static final int[] a = {android.R.attr.state_checked};
}
