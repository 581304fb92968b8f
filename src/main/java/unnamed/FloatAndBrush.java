/*
 * Immutable factory value made of a width and an optional key; create turns the key into a
 * FloatVector through the animation type's converter and wraps both in a new AnimationCore.
 */
package unnamed;

public final class FloatAndBrush implements ModifierFactory {
    public final float width;
    public final Object brushKey;

    public FloatAndBrush(float width, Object brushKey) {
        this.width = width;
        this.brushKey = brushKey;
    }

    @Override
    public final VectorizedAnimationSpec create(AnimationType animationType) {
        FloatVector floatVector;
        Object obj = this.brushKey;
        // A null key skips the converter and passes a null vector to AnimationCore.
        if (obj == null) {
            floatVector = null;
        } else {
            Painter converter = (Painter) animationType.converter;
            floatVector = (FloatVector) converter.h(obj);
        }
        return new AnimationCore(this.width, floatVector);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FloatAndBrush) {
            FloatAndBrush floatAndBrush = (FloatAndBrush) object;
            // Widths are compared with == and keys through HostnameUtils.areEqual.
            if (floatAndBrush.width == this.width && HostnameUtils.areEqual(floatAndBrush.brushKey, this.brushKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.brushKey;
        // A null key contributes 0 to the hash.
        int hashCode = obj != null ? obj.hashCode() : 0;
        // 1065353216 is the hash of the constant 1.0f
        return Float.hashCode(this.width) + (hashCode * 31 + 1065353216) * 31;
    }
}
