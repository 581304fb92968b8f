/*
 * Forwards page-scroll callbacks to a weakly held TabLayout, storing the current state in its V
 * and deriving two flags for each h call.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements PageChangeListener {
	public final WeakReference layoutRef ;

	public int currentState ;

	public int previousState ;

	public TabLayoutPageListener(TabLayout layout) {
		layoutRef = new WeakReference(layout) ;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		previousState = currentState ;
		currentState = state ;
		TabLayout tabLayout = (TabLayout) layoutRef.get() ;
		if (tabLayout != null) {
			tabLayout.V = currentState ;
		}
	}

	@Override
	public void onPageScrolled(int position, float offset) {
		TabLayout tabLayout = (TabLayout) layoutRef.get() ;
		if (tabLayout != null) {
			// Both flags are true outside state 2; in state 2 the first is false unless the
			// previous state was 1, and the second is false only after state 0.
			final boolean updateIndicator = !(currentState == 2 && previousState != 1) ;
			final boolean updateText = !(currentState == 2 && previousState == 0) ;
			tabLayout.h(position, offset, updateIndicator, updateText, false) ;
		}
	}
}
