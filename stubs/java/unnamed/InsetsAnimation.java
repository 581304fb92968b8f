// Stand-in for androidx.core.view.WindowInsetsAnimationCompat, with its Callback.
package unnamed;

public class InsetsAnimation {
    public interface Callback {
        void onStart(InsetsAnimation animation, AnimationType bounds);
    }
}
