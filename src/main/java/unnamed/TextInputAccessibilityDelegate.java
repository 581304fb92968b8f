/*
 * Fills accessibility node info for a text input layout: after the default delegate fills the
 * node, it sets the spoken text, hint, error, traversal order and labelled views from the layout's
 * current text, hint, error, placeholder and counter values. In both callbacks an object obtained
 * from the layout then adds its own node info or event content.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegate {
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        this.delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean isEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        // An error is reported when either the error text or the counter overflow description is
        // non-empty.
        boolean hasError = (TextUtils.isEmpty(error) && TextUtils.isEmpty(counterOverflowDescription)) ? false : true;
        String hintText = !hintEmpty ? hint.toString() : "";
        EndIconHolder endIconHolder = textInputLayout.e;
        View endIconView = endIconHolder.endIconView;
        // With a visible end icon, the node labels it and is traversed after it; otherwise it is
        // traversed after the label view.
        if (endIconView.getVisibility() == View.VISIBLE) {
            accessibilityNodeInfo.setLabelFor(endIconView);
            accessibilityNodeInfo.setTraversalAfter(endIconView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(endIconHolder.labelView);
        }
        // Spoken text priority is typed text, then the hint, then the placeholder alone; with
        // empty text, hint "Amount" and placeholder "0.00", the text becomes "Amount, 0.00" unless
        // the layout's x0 field is set.
        if (!isEmpty) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.setText(hintText);
            if (!textInputLayout.x0 && placeholderText != null) {
                nodeInfo.setText(hintText + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfo.setHintText(hintText);
            // The hint is marked as showing only while the field has no text.
            accessibilityNodeInfo.setShowingHintText(isEmpty);
        }
        accessibilityNodeInfo.setMaxTextLength((text == null || text.length() != counterMaxLength) ? -1 : counterMaxLength);
        if (hasError) {
            if (TextUtils.isEmpty(error)) {
                // Without error text, the counter overflow description is reported as the error.
                error = counterOverflowDescription;
            }
            accessibilityNodeInfo.setError(error);
        }
        AppCompatTextView appCompatTextView = textInputLayout.m.placeholderView;
        if (appCompatTextView != null) {
            // Runs after the end-icon branch, so a present placeholder view replaces the end icon
            // as the labelled view.
            accessibilityNodeInfo.setLabelFor(appCompatTextView);
        }
        textInputLayout.f.get().initializeNodeInfo(nodeInfo);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        // The base class populates the event first, then the same object used at the end of
        // node-info setup adds to it.
        this.textInputLayout.f.get().populateAccessibilityEvent(accessibilityEvent);
    }
}
