// Stand-in for com.google.android.material.checkbox.MaterialCheckBox: its button tint r and the drawable
// state v it last computed.
package com.google.android.material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CheckBox;

public class MaterialCheckBox extends CheckBox {
    public ColorStateList r;
    public int[] v;

    public MaterialCheckBox(Context context) {
        super(context);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace);
        v = state;
        return state;
    }
}
