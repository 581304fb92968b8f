// Stand-in for kotlin.jvm.functions.Function1 under the name DrawCallback (see ArgCallback).
package unnamed;

public interface DrawCallback extends Painter {
}
