// Stand-in for kotlin.jvm.functions.Function2 under the name NodeSetter (see BinaryFunction).
package unnamed;

public interface NodeSetter extends ConfigSource {
}
