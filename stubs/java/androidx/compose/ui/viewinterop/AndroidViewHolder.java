// Stand-in for androidx.compose.ui.viewinterop.AndroidViewHolder: the view group that hosts an Android view
// in the node tree (see ViewFactoryHolder).
package androidx.compose.ui.viewinterop;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.ActionCallback;

public abstract class AndroidViewHolder extends FrameLayout {
    /** The snapshot observer running the update block; the stand-in runs it, observing nothing. */
    public static final class Observer {
        public void observeReads(Object scope, Object onValueChanged, ActionCallback block) {
            block.invoke();
        }
    }

    private static final Observer OBSERVER = new Observer();

    public AndroidViewHolder(Context context) {
        super(context);
    }

    /** The snapshot observer of the holder's owner. */
    public static Observer h(AndroidViewHolder holder) {
        return OBSERVER;
    }
}
