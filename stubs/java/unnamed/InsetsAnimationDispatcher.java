// Stand-in for androidx.core.view.WindowInsetsAnimationCompat.Impl21.dispatchOnStart.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.draroza.R;

public final class InsetsAnimationDispatcher {
    /** Tells the callback set on the view, then those of its descendants, that the animation starts. */
    public static void dispatchStart(View view, InsetsAnimation animation, AnimationType bounds) {
        Object callback = view.getTag(R.id.tag_window_insets_animation_callback);
        if (callback instanceof InsetsAnimation.Callback) {
            ((InsetsAnimation.Callback) callback).onStart(animation, bounds);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchStart(group.getChildAt(i), animation, bounds);
            }
        }
    }
}
