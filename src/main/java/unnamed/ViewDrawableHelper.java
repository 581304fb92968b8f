/*
 * Performs view-specific work on a drawable, with kind choosing the view type: a
 * BaseProgressIndicator for kinds 0 and 1, and a MaterialCheckBox otherwise. Each method switches
 * on kind and casts the stored view to match. The view passed to the constructor must therefore
 * fit its kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ViewDrawableHelper {

    public final View     view;
    public final byte kind; // 0 and 1: progress indicator, otherwise: checkbox.
    public DrawableCallback callback;

    public ViewDrawableHelper(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    public final void applyTint(Drawable drawable) {
        switch (this.kind) {
            case 2:
                MaterialCheckBox checkBox = (MaterialCheckBox) this.view;
                // Only kind 2 tints here. The color is resolved for the checkbox's state array v,
                // falling back to the list's default color, and a null list leaves the drawable
                // untouched.
                ColorStateList buttonTintList = checkBox.r;
                if (buttonTintList != null) {
                    DrawableTinter.applyTintColor(drawable,
                        buttonTintList.getColorForState(checkBox.v, buttonTintList.getDefaultColor()));
                }
            case 1:
                break;
            case 0:
                break;
        }
    }

    public final void reset(Drawable drawable) {}

    public final void update(Drawable drawable) {
        switch (this.kind) {
            case 0: {
                BaseProgressIndicator indicator0 = (BaseProgressIndicator) this.view;
                indicator0.setIndeterminate(false);
                indicator0.b(indicator0.e);
                return;
            }
            case 1: {
                BaseProgressIndicator indicator1 = (BaseProgressIndicator) this.view;
                if (!indicator1.i) {
                    indicator1.setVisibility(indicator1.j);
                }
                return;
            }
            default: {
                // Every kind other than 0 and 1 takes this branch, which applies the whole tint
                // list rather than the single resolved color that applyTint uses.
                MaterialCheckBox checkBox = (MaterialCheckBox) this.view;
                ColorStateList buttonTintList = checkBox.r;
                if (buttonTintList != null) {
                    DrawableTinter.applyTintList(drawable, buttonTintList);
                }
                return;
            }
        }
    }
}
