// Stand-in for kotlin.jvm.functions.Function2 under the name y80 (see BinaryFunction). Its implementations
// name the method f; each default hands on to the other.
package unnamed;

public interface y80 extends ComposableFunction2 {
    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }

    default Object f(Object first, Object second) {
        return invoke(first, second);
    }
}
