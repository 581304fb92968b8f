// Stand-in for SaveableStateRegistry as the state holder provider takes it: where restored values come from.
package unnamed;

public interface StateSource {
}
