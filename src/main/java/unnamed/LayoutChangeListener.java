/*
 * Routes one layout-change callback to one of three targets, chosen by the type byte set at
 * construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.navigation.NavigationBarItemView;
import com.draroza.R;

/**
 * Handles view layout change callbacks for three targets:
 * - type 0: updates the badge bounds of a navigation bar item
 * - type 1: recalculates the search view's dropdown offset and width
 * - otherwise: records the view's screen position and visible display frame
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

	/**
	 * 0 means target is a NavigationBarItemView and 1 means a SearchView; any other value means a
	 * PopupPositioner, and a mismatch fails with ClassCastException.
	 */
	public final byte type;
	public final Object target;

	public LayoutChangeListener(Object target, byte type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		switch (type) {
			case 0: {
				NavigationBarItemView item = (NavigationBarItemView) target;
				View v = item.q;
				// The badge is re-bounded only while the anchor view is visible and a badge
				// exists; otherwise nothing changes.
				if (v.getVisibility() == View.VISIBLE && item.I != null) {
					Rect bounds = new Rect();
					v.getDrawingRect(bounds);
					BadgeIndicator indicator = item.I;
					indicator.setBounds(bounds);
					indicator.updateAnchor(v, null);
				}
				break;
			}
			case 1: {
				SearchView sv = (SearchView) target;
				AutoCompleteTextView dropDown = sv.s;
				View anchor = sv.A;
				// Skips the update until the anchor is wider than one pixel, so a zero or one
				// pixel width never sets a size.
				if (anchor.getWidth() > 1) {
					Resources res = sv.getContext().getResources();
					int anchorPadding = sv.u.getPaddingLeft();
					Rect dropDownPadding = new Rect();
					boolean isRtl = LayoutDirections.isRtl(sv);
					int offset;
					// When flag P is set, the offset adds the dropdown icon width and its left
					// text padding.
					if (sv.P) {
						int iconWidth = res.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
						int iconPadding = res.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
						offset = iconWidth + iconPadding;
					} else {
						offset = 0;
					}
					dropDown.getDropDownBackground().getPadding(dropDownPadding);
					// Left to right, anchor padding 8, background padding 4 and offset 0 give 4;
					// right to left ignores the anchor padding and gives -4.
					int leftOffset = isRtl ? -dropDownPadding.left : anchorPadding - (dropDownPadding.left + offset);
					dropDown.setDropDownHorizontalOffset(leftOffset);
					// Anchor 300, background padding 4 on each side, offset 0 and anchor padding 8
					// give 300 + 8 - 8 = 300.
					int dropDownWidth = anchor.getWidth() + dropDownPadding.left + dropDownPadding.right + offset - anchorPadding;
					dropDown.setDropDownWidth(dropDownWidth);
				}
				break;
			}
			default: {
				PopupPositioner wrapper = (PopupPositioner) target;
				int[] coords = new int[2];
				// Only the x screen coordinate is kept; y is read but dropped.
				view.getLocationOnScreen(coords);
				wrapper.anchorScreenX = coords[0];
				// Fills the positioner's existing displayFrame Rect in place, so that field must
				// be non-null.
				view.getWindowVisibleDisplayFrame(wrapper.displayFrame);
				break;
			}
		}
	}
}
