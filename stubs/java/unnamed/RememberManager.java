// Stand-in for the remember manager an applier operation gets.
package unnamed;

public interface RememberManager {
}
