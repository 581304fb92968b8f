// Stand-in for com.google.android.material.internal.CheckableImageButton: a plain ImageButton.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Not checkable here, unlike Material's button.
 */
public class CheckableImageButton extends ImageButton {
    public CheckableImageButton(Context context) {
        super(context);
    }
}
