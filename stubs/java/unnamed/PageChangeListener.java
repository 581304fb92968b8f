// Stand-in for androidx.viewpager.widget.ViewPager.OnPageChangeListener as TabLayout's listener implements it.
package unnamed;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float offset);
}
