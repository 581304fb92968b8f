// Stand-in for androidx.core.view.AccessibilityDelegateCompat under the name the text field delegate extends:
// its node info comes as an AccessibilityNodeInfoWrapper, and the plain platform behaviour a is also read as delegate.
package unnamed;

import android.view.View;

public class AccessibilityDelegate extends AccessibilityDelegateCompat {
    public final View.AccessibilityDelegate delegate = a;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoWrapper(info.a));
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
        a.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
