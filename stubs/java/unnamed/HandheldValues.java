// Stand-in for the defaults of a handheld (non-TV) device.
package unnamed;

public final class HandheldValues {
    public static final Object value = "handheld";
}
