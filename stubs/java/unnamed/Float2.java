// Stand-in for the animation's AnimationVector1D: one float.
package unnamed;

public final class Float2 {
    public final float x;

    public Float2(float x) {
        this.x = x;
    }
}
