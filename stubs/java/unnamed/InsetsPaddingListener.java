// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (insets applied to relative padding).
package unnamed;

import android.view.View;

public interface InsetsPaddingListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingState padding);
}
