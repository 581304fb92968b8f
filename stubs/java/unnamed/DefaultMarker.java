// Stand-in for the marker a composition local's default factory gives when it has no other value.
package unnamed;

public final class DefaultMarker {
    public static final DefaultMarker instance = new DefaultMarker();
}
