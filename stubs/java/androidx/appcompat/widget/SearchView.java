// Stand-in for androidx.appcompat.widget.SearchView: the query field s inside the search plate u, and the
// drop-down anchor A whose layout changes resize the suggestions list.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import unnamed.LayoutChangeListener;

public class SearchView extends LinearLayout {
    public final AutoCompleteTextView s;
    public final LinearLayout u;
    public final View A;
    /** Whether the suggestions show a search icon before their text (mIconifiedByDefault). */
    public boolean P;

    public SearchView(Context context) {
        super(context);
        u = new LinearLayout(context);
        s = new AutoCompleteTextView(context);
        A = new View(context);
        u.addView(s);
        addView(u);
        addView(A);
        A.setId(View.generateViewId());
        s.setDropDownAnchor(A.getId());
        A.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));
    }
}
