// Stand-in for kotlin.jvm.functions.Function1 under the name ComposableFunction1 (see ArgCallback).
package unnamed;

public interface ComposableFunction1 extends DrawCallback {
}
