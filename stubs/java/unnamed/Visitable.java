// Stand-in for Modifier.Element's foldIn and any: visiting the element with an accumulator or a predicate.
package unnamed;

public interface Visitable {
    Object visit(Object initial, ComposableFunction2 operation);

    boolean evaluateBoolean(Painter predicate);
}
