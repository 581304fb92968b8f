/*
 * Adapts a menu's items to an Android list adapter, reading either the visible items or the
 * non-hidden items depending on includeHidden. When the menu has a checked item, its position in
 * the visible list is stored and that position is skipped, so getItem shifts later positions by
 * one and getCount drops by one. The stored position is recomputed at construction and on each
 * notifyDataSetChanged, so callers notify after the checked item changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapterWrapper extends BaseAdapter {
    public final boolean includeHidden;
    public final LayoutInflater layoutInflater;
    public final MenuBuilder menuBuilder;
    public final int itemLayoutRes;
    /**
     * -1 means nothing is skipped; otherwise the index of the checked item within the visible
     * items.
     */
    public int excludedIndex = -1;
    public boolean forceShowIcon;

    public MenuAdapterWrapper(MenuBuilder menuBuilder, LayoutInflater layoutInflater, boolean includeHidden, int itemLayoutRes) {
        this.includeHidden = includeHidden;
        this.layoutInflater = layoutInflater;
        this.menuBuilder = menuBuilder;
        this.itemLayoutRes = itemLayoutRes;
        findCheckedIndex();
    }

    public final void findCheckedIndex() {
        MenuBuilder menuBuilder = this.menuBuilder;
        MenuItemImpl menuItemImpl = menuBuilder.checkedItem;
        if (menuItemImpl != null) {
            // The visible list is refreshed before searching it, because the search compares
            // entries by identity.
            menuBuilder.ensureItemsUpToDate();
            ArrayList arrayList = menuBuilder.visibleItems;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((MenuItemImpl) arrayList.get(i)) == menuItemImpl) {
                    this.excludedIndex = i;
                    return;
                }
            }
        }
        this.excludedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuItemImpl getItem(int i) {
        ArrayList nonHiddenItems;
        if (this.includeHidden) {
            this.menuBuilder.ensureItemsUpToDate();
            nonHiddenItems = this.menuBuilder.visibleItems;
        } else {
            nonHiddenItems = this.menuBuilder.getNonHiddenItems();
        }
        int excludedIndex = this.excludedIndex;
        // Positions at or past the skipped index map one further along; with excludedIndex 2,
        // position 2 returns list element 3.
        if (excludedIndex >= 0 && i >= excludedIndex) {
            i++;
        }
        return (MenuItemImpl) nonHiddenItems.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList nonHiddenItems;
        if (this.includeHidden) {
            this.menuBuilder.ensureItemsUpToDate();
            nonHiddenItems = this.menuBuilder.visibleItems;
        } else {
            nonHiddenItems = this.menuBuilder.getNonHiddenItems();
        }
        if (this.excludedIndex < 0) {
            return nonHiddenItems.size();
        }
        return nonHiddenItems.size() - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        boolean showDivider = false;
        // A recycled row is reused; a new one is inflated only when none is given, and it is not
        // attached to the parent.
        if (view == null) {
            view = this.layoutInflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int groupId = getItem(i).groupId;
        int previousPosition = i - 1;
        // The first row compares with itself and so never gets a divider; later rows get one when
        // the menu enables group dividers and the group id differs from the row above.
        int previousGroupId = previousPosition >= 0 ? getItem(previousPosition).groupId : groupId;
        if (this.menuBuilder.isGroupDividerEnabled() && groupId != previousGroupId) {
            showDivider = true;
        }
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        listMenuItemView.setGroupDividerEnabled(showDivider);
        // The same view is cast to both ListMenuItemView and MenuItemView, so the item layout must
        // produce a view of both types or a ClassCastException follows.
        MenuItemView itemView = (MenuItemView) view;
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.initialize(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The skipped index is recomputed before listeners query getCount and getItem again.
        findCheckedIndex();
        super.notifyDataSetChanged();
    }
}
