// Stand-in for Material3's LocalRippleConfiguration.
package unnamed;

public final class IndicationLocals {
    public static final StaticLocal settings = new StaticLocal("LocalRippleConfiguration", IndicationSettings.defaults);
}
