// Stand-in for kotlin.jvm.functions.Function0 under the name ViewFactory (see ActionCallback).
package unnamed;

public interface ViewFactory extends NodeConstructor {
}
