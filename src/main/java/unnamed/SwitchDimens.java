/*
 * Two fixed switch size constants, plus a ScreenEdge built when the class loads.
 */
package unnamed;

public abstract class SwitchDimens {
    public static final float thumbWidth = 58.0f;
    public static final float trackHeight = 40.0f;

    static {
        new ScreenEdge(24.0f, 8.0f, 24.0f, 8.0f);
    }
}
