// Stand-in for androidx.constraintlayout.widget.ConstraintSet.Motion.
package unnamed;

public final class MotionSpec {
    public String easingName;
    public int positionType = -1;
    public float progress = Float.NaN;
    public int visibility;
}
