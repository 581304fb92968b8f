// Stand-in for the popup helper that follows its anchor's screen position and the window's visible frame.
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class PopupPositioner {
    public final Rect displayFrame = new Rect();
    public int anchorScreenX;

    public PopupPositioner(View anchor) {
        anchor.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 2));
    }
}
