// Stand-in for androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback.
package unnamed;

public interface DrawableCallback {
}
