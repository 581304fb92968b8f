// Stand-in for kotlin.jvm.functions.Function0 under the name NodeFactory (see ActionCallback).
package unnamed;

public interface NodeFactory extends ActionCallback {
    /** The LayoutNode companion object; the screens only touch it. */
    Object Instance = new Object();
}
