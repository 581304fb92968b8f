/*
 * Static holders for a shared instance, a spec built by UiDefaults and a default decay.
 */
package unnamed;

public final class Specs {
    public static final Specs instance = new Specs();
    public static final FloatAndBrush spec = UiDefaults.createSpec(7, null);
    public static final DefaultDecay decay = new DefaultDecay();
}
