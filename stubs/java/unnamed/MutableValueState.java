// Stand-in for the Compose runtime's MutableState under the name MutableValueState (see MutableState).
package unnamed;

public interface MutableValueState extends MutableStateSlot {
}
