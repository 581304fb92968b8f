// Stand-in for the companion object read before a handheld device's defaults are given.
package unnamed;

public final class HandheldDefaults {
    public static final Object companion = new Object();
}
