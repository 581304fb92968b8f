/*
 * Holds one keyed point of a motion path: its time, geometry, visibility, progress, position type,
 * custom attributes and two 18-slot double buffers. setup fills the motion settings and custom
 * attributes from a ConstraintEntry. The two center helpers take a parallel pair of type codes and
 * values that override position and size, then return a center point. compareTo sorts points by
 * time.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

public final class ConstrainedPoint implements Comparable {
    public float time;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public int visibility;
    public float progress;
    public int positionType;
    /**
     * Insertion-ordered map from attribute name to CustomAttribute, filled by setup; entries of
     * type 5 are never added.
     */
    public final LinkedHashMap customValues;
    public double[] dataA;
    public double[] dataB;
    public EasingCurve curveFit;
    /**
     * Six fixed attribute labels shared by every instance.
     */
    public static final String[] attributeNames;
    
    static {
        attributeNames = new String[] { "position", "x", "y", "width", "height", "pathRotate" };
    }
    
    public ConstrainedPoint() {
        this.visibility = 0;
        // NaN and -1 hold here until setup copies real values from the motion spec.
        this.progress = Float.NaN;
        this.positionType = -1;
        this.customValues = new LinkedHashMap();
        this.dataA = new double[18];
        this.dataB = new double[18];
    }
    
    /**
     * Two NaNs count as equal, and a NaN against a number counts as different; otherwise the gap
     * must exceed 1e-6, so 1.0 against 1.0000005 is not different.
     */
    public static boolean isDifferent(final float first, final float second) {
        if (Float.isNaN(first) || Float.isNaN(second)) {
            return Float.isNaN(first) != Float.isNaN(second);
        }
        return Math.abs(first - second) > 1.0E-6f;
    }
    
    /**
     * Type codes 1, 2, 3 and 4 set x, y, width and height; other codes are ignored, and a later
     * entry of the same type replaces an earlier one. Every value not given starts at zero, not at
     * any field.
     */
    public static void getCenter(final float xProgress, final float yProgress, final float[] center, final int[] types, final double[] values, final double[] deltas) {
        float posX = 0.0f;
        float posY = 0.0f;
        float sizeX = 0.0f;
        float sizeY = 0.0f;
        for (int i = 0; i < types.length; ++i) {
            final float value = (float)values[i];
            final double delta = deltas[i];
            final int type = types[i];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            sizeY = value;
                        }
                    }
                    else {
                        sizeX = value;
                    }
                }
                else {
                    posY = value;
                }
            }
            else {
                posX = value;
            }
        }
        // Because of the zero factor, left equals posX and top equals posY.
        final float left = posX - 0.0f * sizeX / 2.0f;
        final float top = posY - 0.0f * sizeY / 2.0f;
        // Linear interpolation from left to left+width by the progress: posX 10, sizeX 20,
        // xProgress 0.5 gives 30*0.5 + 0.5*10 = 20.
        center[0] = (sizeX * 1.0f + left) * xProgress + (1.0f - xProgress) * left + 0.0f;
        center[1] = (sizeY * 1.0f + top) * yProgress + (1.0f - yProgress) * top + 0.0f;
    }
    
    /**
     * The easing curve is parsed from the spec's name first; then each custom attribute is copied
     * by name unless its type is 5.
     */
    public final void setup(final ConstraintEntry entry) {
        this.curveFit = EasingCurve.fromString(entry.motion.easingName);
        final MotionSpec motion = entry.motion;
        this.positionType = motion.positionType;
        this.progress = motion.progress;
        this.visibility = motion.visibility;
        for (final String s : (Set<String>) entry.customAttributes.keySet()) {
            final CustomAttribute attribute = (CustomAttribute)entry.customAttributes.get(s);
            if (attribute.type == 5) {
                continue;
            }
            this.customValues.put(s, attribute);
        }
    }
    
    /**
     * Starts from this point's own x, y, width and height, which the type codes 1 to 4 can
     * override. It writes the center to out[offset] and out[offset+1], so out must have room for
     * both; x 10 with width 20 gives 20.
     */
    public final void getCenterPosition(final int[] types, final double[] values, final float[] out, final int offset) {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        for (int i = 0; i < types.length; ++i) {
            final float value = (float)values[i];
            final int type = types[i];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            height = value;
                        }
                    }
                    else {
                        width = value;
                    }
                }
                else {
                    y = value;
                }
            }
            else {
                x = value;
            }
        }
        out[offset] = width / 2.0f + x + 0.0f;
        out[offset + 1] = height / 2.0f + y + 0.0f;
    }
    
    /**
     * Orders by time alone; an argument that is not a ConstrainedPoint throws ClassCastException.
     */
    @Override
    public final int compareTo(final Object o) {
        return Float.compare(this.time, ((ConstrainedPoint)o).time);
    }
}
