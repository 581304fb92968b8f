// Stand-in for androidx.compose.ui.platform.AndroidComposeView, the view that owns a composition's node
// tree. Plain: ComposeView is this view; the Android views the tree hosts (AndroidView) are its children.
package androidx.compose.ui.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.UiNode;

public abstract class AndroidComposeView extends FrameLayout {
    public AndroidComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The root of the node tree. */
    public abstract UiNode getRoot();

    /** Makes the views the tree hosts this view's children, each filling it, and drops the ones it no longer hosts. */
    protected final void syncHostedViews() {
        ArrayList<View> hosted = new ArrayList<>();
        for (UiNode node : getRoot().allNodes()) {
            if (node.view != null) {
                hosted.add(node.view);
            }
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!hosted.contains(getChildAt(i))) {
                removeViewAt(i);
            }
        }
        for (View view : hosted) {
            if (view.getParent() != this) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }
}
