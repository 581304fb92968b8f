// Stand-in for Kotlin's Function2 as the composer's apply block and semantics actions use it.
package unnamed;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
