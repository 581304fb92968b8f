// Stand-in for RectangleShape and spring() read under the name UiDefaults.
package unnamed;

public final class UiDefaults {
    public static final RoundedShape rectangle = RoundedShape.RECTANGLE;

    /** spring(dampingRatio, stiffness, visibilityThreshold); defaults marks the defaulted arguments (7: all but the threshold). */
    public static FloatAndBrush createSpec(int defaults, Object visibilityThreshold) {
        return new FloatAndBrush(1.0f, visibilityThreshold);
    }
}
