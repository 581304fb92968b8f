/*
 * Wraps a single long color value as a ForegroundStyle that has no shader. getValue returns the
 * value unchanged, and getAlpha derives alpha from it through IconColors. Equality, hashing and
 * toString all depend on that one field, so two instances holding equal values are
 * interchangeable.
 */
package unnamed;

public final class ColorStyle implements ForegroundStyle
{
    public final long value;
    
    public ColorStyle(final long value) {
        this.value = value;
        // The constructor refuses the value 16 and fails through Preconditions2, so no instance
        // ever holds it.
        if (value == 16L) {
            Preconditions2.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
            throw null;
        }
    }
    
    @Override
    public final float getAlpha() {
        return IconColors.alpha(this.value);
    }
    
    @Override
    public final PaintBrush getShader() {
        return null;
    }
    
    @Override
    public final long getValue() {
        return this.value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorStyle)) {
            return false;
        }
        return ValueEquality.equal(this.value, ((ColorStyle)o).value);
    }
    
    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }
    
    @Override
    public final String toString() {
        return "ColorStyle(value=" + IconColors.describe(this.value) + ")";
    }
}
