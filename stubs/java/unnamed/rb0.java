// Stand-in for Icon(painter, ...) (minified), the same as IconFunctions.icon.
package unnamed;

public final class rb0 {
    public static void a(d11 painter, String contentDescription, xs0 modifier, long tint, tq composer, int changed, int defaults) {
        IconFunctions.icon(painter, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
