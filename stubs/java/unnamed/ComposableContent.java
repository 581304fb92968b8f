// Stand-in for kotlin.jvm.functions.Function2 under the name ComposableContent (see BinaryFunction).
package unnamed;

public interface ComposableContent extends NodeSetter {
}
