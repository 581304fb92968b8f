// Stands in for the view-tree lookups of androidx lifecycle, ViewModel and savedstate (ViewTree*Owner).
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.draroza.R;

import java.util.function.Function;

public final class ViewTreeKeys {
    /** A view's parent when that is a view, else null (ends the walk up the tree). */
    public static final Function PARENT_VIEW = view -> {
        ViewParent parent = ((View) view).getParent();
        return parent instanceof View ? parent : null;
    };
    public static final Function LIFECYCLE_OWNER = view -> ((View) view).getTag(R.id.view_tree_lifecycle_owner);
    public static final Function VIEW_MODEL_STORE_OWNER = view -> ((View) view).getTag(R.id.view_tree_view_model_store_owner);
    public static final Function SAVED_STATE_REGISTRY_OWNER = view -> ((View) view).getTag(R.id.view_tree_saved_state_registry_owner);

    private ViewTreeKeys() {
    }
}
