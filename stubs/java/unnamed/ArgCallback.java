// Stand-in for kotlin.jvm.functions.Function1. UnaryFunction, Painter, DrawCallback and
// ComposableFunction1 extend it.
package unnamed;

/**
 * The app's files implement this one function under three method names. Each default hands on to the
 * next one round a cycle, so an implementation of any one of them serves all three.
 */
public interface ArgCallback {
    default Object invoke(Object arg) {
        return h(arg);
    }

    default Object h(Object arg) {
        return draw(arg);
    }

    default Object draw(Object arg) {
        return invoke(arg);
    }
}
