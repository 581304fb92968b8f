// Stand-in for the animation's AnimationVector1D: one float.
package unnamed;

public final class AnimationVector1D {
    public final float x;

    public AnimationVector1D(float x) {
        this.x = x;
    }
}
