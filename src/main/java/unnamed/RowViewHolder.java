/*
 * Looks up each row view by id once, in the constructor, so later binding reads fields instead of
 * searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroza.R;

/**
 * Holds the views of a list row.
 */
public final class RowViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final ImageView editIcon;

    public RowViewHolder(View root) {
        title = (TextView) root.findViewById(android.R.id.text1);
        subtitle = (TextView) root.findViewById(android.R.id.text2);
        icon = (ImageView) root.findViewById(android.R.id.icon1);
        secondaryIcon = (ImageView) root.findViewById(android.R.id.icon2);
        // Unlike the other four views, the edit icon is found by an app resource id rather than a
        // platform id.
        editIcon = (ImageView) root.findViewById(R.id.edit_query);
    }
}
