// Stand-in for the Compose runtime's MutableState under the name MutableState; MutableStateHolder holds its
// members. MutableValue, ColorModeState, MutableStateSlot and MutableValueState are the same under other
// names, and SnapshotValue, what mutableStateOf makes, implements them all.
package unnamed;

public interface MutableState extends MutableStateHolder {
}
