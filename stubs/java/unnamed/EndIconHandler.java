// Stand-in for com.google.android.material.textfield.EndIconDelegate: what one end icon mode adds to its layout.
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public abstract class EndIconHandler {
    public final EndIconLayout layout;

    protected EndIconHandler(EndIconLayout layout) {
        this.layout = layout;
    }

    public void tearDown() {
    }

    public void initializeNodeInfo(AccessibilityNodeInfoWrapper info) {
    }

    public void populateAccessibilityEvent(AccessibilityEvent event) {
    }
}
