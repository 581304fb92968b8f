// Stand-in for kotlin.jvm.functions.Function3.
package unnamed;

/** Implemented under three method names; each default hands on to the next one round a cycle. */
public interface z80 {
    default Object invoke(Object first, Object second, Object third) {
        return d(first, second, third);
    }

    default Object d(Object first, Object second, Object third) {
        return invokeComposable(first, second, third);
    }

    default Object invokeComposable(Object first, Object second, Object third) {
        return invoke(first, second, third);
    }
}
