// Stand-in for kotlin.jvm.functions.Function2 under the name ComposableFunction2 (see BinaryFunction).
package unnamed;

public interface ComposableFunction2 extends ComposableContent {
}
