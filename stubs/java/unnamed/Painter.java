// Stand-in for kotlin.jvm.functions.Function1 under the name Painter (see ArgCallback).
package unnamed;

public interface Painter extends UnaryFunction {
}
