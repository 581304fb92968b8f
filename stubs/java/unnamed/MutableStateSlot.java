// Stand-in for the Compose runtime's MutableState under the name MutableStateSlot (see MutableState).
package unnamed;

public interface MutableStateSlot extends ColorModeState {
}
