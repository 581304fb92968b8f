/*
 * Base for list-backed menu popups. It measures item widths, sends item clicks to the owning menu,
 * and leaves anchor, offset, gravity and dismiss settings to subclasses. Its hover and mode-change
 * callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class ListPopupBase implements MenuItemHoverListener, MenuPresenterCallback, AdapterView.OnItemClickListener {
	public Rect anchorBounds;

	/**
	 * Measures each item view without constraints and returns the widest. As soon as an item
	 * reaches max, it returns max. For example, widths 80 and then 120 with max 100 give 100 on
	 * the second item. An empty adapter gives 0.
	 */
	public static int measureMaxItemWidth(ListAdapter adapter, Context context, int max) {
		int count = adapter.getCount();
		int maxWidth = 0;
		FrameLayout fakeParent = null;
		View itemView = null;
		int itemType = 0;
		for(int i = 0; i < count; i++) {
			int positionType = adapter.getItemViewType(i);
			// The view to reuse is cleared whenever the view type changes, so getView never
			// receives a view of another type.
			if (positionType != itemType) {
				itemType = positionType;
				itemView = null;
			}

			// The measuring parent is created on first use, so an empty adapter creates none.
			if (fakeParent == null) {
				fakeParent = new FrameLayout(context);
			}

			itemView = adapter.getView(i, itemView, fakeParent);
			itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int itemWidth = itemView.getMeasuredWidth();
			if (itemWidth >= max) {
				return max;
			}

			maxWidth = Math.max(itemWidth, maxWidth);
		}
		return maxWidth;
	}

	public abstract void setAnchorView(View anchor);

	public abstract void setForceShowIcon(boolean forceShow);

	public abstract void setGravity(int gravity);

	public void onMenuBuilderChanged(MenuBuilder menuBuilder) {

	}

	public abstract void setHorizontalOffset(int x);

	public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

	public abstract void setOverlapAnchor(boolean overlap);

	public abstract void setVerticalOffset(int y);

	@Override
	public final int getId() {
		return 0;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ListAdapter adapter = (ListAdapter)parent.getAdapter();
		MenuBuilder menu;
		// A header-wrapped adapter is unwrapped to reach the menu adapter that holds the menu.
		if (adapter instanceof HeaderViewListAdapter) {
			menu = ((MenuAdapterWrapper)((HeaderViewListAdapter)adapter).getWrappedAdapter()).menuBuilder;
		} else {
			menu = ((MenuAdapterWrapper)adapter).menuBuilder;
		}
		MenuItem item = (MenuItem)adapter.getItem(position);
		int flags = 0;
		// Nested popups pass flag 4 to performItemAction; all others pass 0.
		if (this instanceof NestedMenuPopup) {
			flags = 4;
		}
		menu.performItemAction(item, this, flags);
	}

	@Override
	public final void onMenuModeChange(Context context, MenuBuilder menu) {
	}

	@Override
	public final boolean onMenuItemHoverEnter(MenuItemImpl item) {
		return false;
	}

	@Override
	public final boolean onMenuItemHoverExit(MenuItemImpl item) {
		return false;
	}
}
