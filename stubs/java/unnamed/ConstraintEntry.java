// Stand-in for androidx.constraintlayout.widget.ConstraintSet.Constraint: its motion and custom attributes.
package unnamed;

import java.util.LinkedHashMap;

public final class ConstraintEntry {
    public final MotionSpec motion = new MotionSpec();
    public final LinkedHashMap customAttributes = new LinkedHashMap();
}
