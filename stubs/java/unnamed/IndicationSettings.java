// Stand-in for Material3's RippleConfiguration.
package unnamed;

public final class IndicationSettings {
    public static final IndicationSettings defaults = new IndicationSettings();
}
