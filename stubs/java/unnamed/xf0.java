// Stand-in for Spacer(modifier) (minified name).
package unnamed;

public final class xf0 {
    public static void l(tq composer, xs0 modifier) {
        NodeUpdater.leaf(composer, SpacerPolicy.INSTANCE, modifier);
    }
}
