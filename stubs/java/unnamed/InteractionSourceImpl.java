// Stand-in for MutableInteractionSourceImpl: the interactions (press, hover, focus) of a component; nothing
package unnamed;

// interacts here, so it holds none.
public final class InteractionSourceImpl {
}
