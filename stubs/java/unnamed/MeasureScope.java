// Stand-in for SubcomposeMeasureScope: subcomposes a slot's content into measurables, in a layout direction.
package unnamed;

public interface MeasureScope {
    /** Subcomposes content; only a SubcomposeLayout's scope can. */
    default java.util.List subcompose(Object slotId, ComposableFunction2 content) {
        throw new UnsupportedOperationException("not a SubcomposeLayout measure scope");
    }

    LayoutDirection getLayoutDirection();
}
