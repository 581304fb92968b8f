// Stand-in for SubcomposeSlotReusePolicy: which subcomposition slots may be reused.
package unnamed;

public interface SlotReusePolicy {
}
