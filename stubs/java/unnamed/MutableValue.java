// Stand-in for the Compose runtime's MutableState under the name MutableValue (see MutableState).
package unnamed;

public interface MutableValue extends MutableState {
}
