// Stand-in for androidx.viewpager.widget.ViewPager.OnAdapterChangeListener.
package unnamed;

public interface ViewPagerCallback {
}
