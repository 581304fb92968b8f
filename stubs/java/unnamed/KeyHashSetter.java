// Stand-in for kotlin.jvm.functions.Function2 under the name KeyHashSetter (BinaryFunction holds its method).
// ConfigSource, NodeSetter, ComposableContent, ComposableFunction2 and y80 extend it in turn.
package unnamed;

public interface KeyHashSetter extends BinaryFunction {
}
