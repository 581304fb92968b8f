// Stand-in for kotlin.jvm.functions.Function0. NodeFactory, NodeConstructor and ViewFactory extend it.
package unnamed;

/**
 * The app's files implement and call this one function under four method names. Each default hands on
 * to the next one round a cycle, so an implementation of any one of them serves all four.
 */
public interface ActionCallback {
    default Object invoke() {
        return create();
    }

    default Object create() {
        return createDefaultValue();
    }

    default Object createDefaultValue() {
        return createLayoutNode();
    }

    default Object createLayoutNode() {
        return invoke();
    }
}
