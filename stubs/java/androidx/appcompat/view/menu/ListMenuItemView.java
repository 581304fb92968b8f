// Stand-in for androidx.appcompat.view.menu.ListMenuItemView: one row of a popup menu.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.MenuItemImpl;
import unnamed.MenuItemView;

public class ListMenuItemView extends LinearLayout implements MenuItemView {
    public final TextView title;
    public boolean groupDividerEnabled;
    public boolean forceShowIcon;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    public void setGroupDividerEnabled(boolean enabled) {
        groupDividerEnabled = enabled;
    }

    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    @Override
    public void initialize(MenuItemImpl item) {
        // Only the title, enabled state and visibility are applied; the real view also sets the
        // icon, check state and shortcut.
        title.setText(item.getTitle());
        setEnabled(item.isEnabled());
        setVisibility(item.isVisible() ? VISIBLE : GONE);
    }
}
