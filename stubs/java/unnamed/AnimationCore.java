// Stand-in for several small holders R8 merged into one class, each keeping the object its caller names:
// the decor view of WindowInsetsControllerCompat's implementation, the map view a tile listener reports to
// (kind 23), the menu item of an action-provider listener, the shape state of a shape-path listener, the
// layout cache of a text measurer, and the width and vector of an animation value (a vectorized spring spec).
package unnamed;

import android.view.View;

public final class AnimationCore implements VectorizedAnimationSpec {
    public final byte kind;
    /** The decor view (WindowInsetsControllerCompat) or the view the listener reports to. */
    public final Object view;
    /** The menu item whose action provider changed visibility. */
    public Object owner;
    /** The shape state whose corners and edges get their valid flags cleared. */
    public Object state;
    /** The text layout cache (LruStore). */
    public Object store;
    public final float width;
    public final FloatVector vector;

    /** WindowInsetsControllerCompat(window, decorView)'s holder of the decor view. */
    public AnimationCore(View decorView) {
        this(decorView, (byte) 0);
    }

    public AnimationCore(Object view, byte kind) {
        this.kind = kind;
        this.view = view;
        this.width = 0.0f;
        this.vector = null;
    }

    /** An animation value: a width and its vector. */
    public AnimationCore(float width, FloatVector vector) {
        this.kind = 1;
        this.view = null;
        this.width = width;
        this.vector = vector;
    }
}
