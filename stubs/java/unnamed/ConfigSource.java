// Stand-in for kotlin.jvm.functions.Function2 under the name ConfigSource (see BinaryFunction).
package unnamed;

public interface ConfigSource extends KeyHashSetter {
}
