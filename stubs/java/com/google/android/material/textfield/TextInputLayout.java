// Stand-in for com.google.android.material.textfield.TextInputLayout: a text field with its hint, error and
// counter, the start compound views e, the end icon layout f and the helper views m. x0 is whether the hint
// already says what the placeholder would.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.internal.CheckableImageButton;

import unnamed.EndIconHolder;
import unnamed.EndIconLayout;
import unnamed.TextInputAccessibilityDelegate;

public class TextInputLayout extends LinearLayout {
    public final EndIconHolder e;
    public final EndIconLayout f;
    public final HelperViews m = new HelperViews();
    public boolean x0;
    public EditText editText;
    public CharSequence placeholderText;
    public int counterMaxLength = -1;
    public CharSequence counterOverflowDescription;

    public TextInputLayout(Context context) {
        super(context);
        e = new EndIconHolder(new AppCompatTextView(context), new CheckableImageButton(context));
        f = new EndIconLayout(new CheckableImageButton(context));
    }

    /** The first EditText added becomes the field, described to accessibility by this layout. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (editText == null && child instanceof EditText) {
            editText = (EditText) child;
            editText.setAccessibilityDelegate(new TextInputAccessibilityDelegate(this));
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public CharSequence getHint() {
        return editText != null ? editText.getHint() : null;
    }

    public CharSequence getError() {
        return editText != null ? editText.getError() : null;
    }

    public CharSequence getPlaceholderText() {
        return placeholderText;
    }

    public int getCounterMaxLength() {
        return counterMaxLength;
    }

    public CharSequence getCounterOverflowDescription() {
        return counterOverflowDescription;
    }

    /** The helper text view, which labels the field when there is one. */
    public static final class HelperViews {
        public AppCompatTextView placeholderView;
    }
}
