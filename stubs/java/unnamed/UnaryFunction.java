// Stand-in for kotlin.jvm.functions.Function1 under the name UnaryFunction (see ArgCallback).
package unnamed;

public interface UnaryFunction extends ArgCallback {
}
