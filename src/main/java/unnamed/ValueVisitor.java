/*
 * Default Visitable behavior: visit applies the operation to the initial value and this element,
 * and evaluateBoolean invokes the painter on this element and unboxes its result as a Boolean.
 */
package unnamed;

public interface ValueVisitor extends Visitable {
	@Override
	default Object visit(Object initial, ComposableFunction2 operation) {
		return operation.invoke(initial, this);
	}

	@Override
	default boolean evaluateBoolean(Painter painter) {
		return ((Boolean) painter.invoke(this)).booleanValue();
	}
}
