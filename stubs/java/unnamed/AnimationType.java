// Stand-in for the Compose animation's TwoWayConverter: a value to its AnimationVector (toVector, the same
// function as converter) and back (fromVector). The insets code passes it around as a plain value too.
package unnamed;

public final class AnimationType {
    public final Object toVector;
    public final Object converter;
    public final Object fromVector;

    public AnimationType(Object toVector, Object fromVector) {
        this.toVector = toVector;
        this.converter = toVector;
        this.fromVector = fromVector;
    }
}
