// Stand-in for a composition local's default preset object.
package unnamed;

public final class DefaultPresets {
    public static final DefaultPresets standard = new DefaultPresets();
}
