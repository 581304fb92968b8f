// Stand-in for kotlin.jvm.functions.Function0 under the name NodeConstructor (see ActionCallback).
package unnamed;

public interface NodeConstructor extends NodeFactory {
}
