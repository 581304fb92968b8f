// Stand-in for the Box measure policy, Box(modifier) without content, and BoxWithConstraints.
package unnamed;

public final class BoxLayout {
    public static LayoutPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return LayoutPolicy.box(alignment);
    }

    public static LayoutPolicy measurePolicy(Object alignment, boolean propagateMinConstraints) {
        return LayoutPolicy.box(alignment);
    }

    /** A Box with no content. */
    public static void box(xs0 modifier, tq composer, int changed) {
        NodeUpdater.leaf(composer, LayoutPolicy.box(Alignments.TopStart), modifier);
    }

    /** BoxWithConstraints(modifier, content): content gets the box's (unbounded) constraints and the density. */
    public static void boxWithConstraints(xs0 modifier, Object content, tq composer, int changed) {
        NodeUpdater.startLayout(composer, LayoutPolicy.box(Alignments.TopStart), modifier);
        Density density = (Density) composer.consume(CompositionLocals.localDensity);
        Content.run(content, new BoxScope(Sizes.UNBOUNDED, density), composer, 6);
        composer.endGroup(true);
    }
}
