// Stand-in for the Compose animation's AnimationVector: a fixed number of floats.
package unnamed;

public final class FloatVector {
    private final float[] values;

    public FloatVector(int size) {
        this.values = new float[size];
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(int index, float value) {
        values[index] = value;
    }

    /** A new vector of the same size, all zero. */
    public FloatVector newVector() {
        return new FloatVector(values.length);
    }
}
