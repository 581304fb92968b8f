// Stand-in for the callback an applier operation gets (the operation errors context).
package unnamed;

public interface Callback {
}
