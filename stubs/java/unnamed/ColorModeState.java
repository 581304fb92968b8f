// Stand-in for the Compose runtime's MutableState under the name ColorModeState (see MutableState).
package unnamed;

public interface ColorModeState extends MutableValue {
}
