/*
 * Adapts a ViewPager to ViewPagerCallback by holding it in a final field; the class body overrides
 * no methods.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerWrapper implements ViewPagerCallback {
    public final ViewPager viewPager;

    public ViewPagerWrapper(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
