// Stand-in for com.google.android.material.textfield.EndCompoundLayout: the end icon, its long-click listener and
// the delegate (get()) for the current end icon mode.
package unnamed;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconLayout {
    public final CheckableImageButton iconView;
    public View.OnLongClickListener longClickListener;
    public EndIconHandler delegate;

    public EndIconLayout(CheckableImageButton iconView) {
        this.iconView = iconView;
        // Mode 1 tears nothing down: the delegate of "no end icon".
        this.delegate = new EndIconTeardown(this, (byte) 1);
    }

    public EndIconHandler get() {
        return delegate;
    }
}
