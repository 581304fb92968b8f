// Stand-in for the animation's AnimationVector2D: two floats.
package unnamed;

public final class Floats2 {
    public final float x;
    public final float y;

    public Floats2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
