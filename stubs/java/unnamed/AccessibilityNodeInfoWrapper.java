// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat under the name the text field
// delegate uses: the compat node, its platform node also read as info.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeInfoWrapper extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoWrapper(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
    }

    public void setText(CharSequence text) {
        info.setText(text);
    }
}
