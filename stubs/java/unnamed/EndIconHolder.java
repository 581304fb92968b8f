// Stand-in for com.google.android.material.textfield.StartCompoundLayout: the prefix text and the start icon.
package unnamed;

import android.view.View;

public final class EndIconHolder {
    public final View endIconView;
    public final View labelView;

    public EndIconHolder(View endIconView, View labelView) {
        this.endIconView = endIconView;
        this.labelView = labelView;
    }
}
