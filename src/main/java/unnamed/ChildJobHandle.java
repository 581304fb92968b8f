/*
 * Declares access to a parent Job and a boolean cancellation check for a Throwable.
 */
package unnamed;

public interface ChildJobHandle extends Refreshable {
    Job getParent();

    boolean handleCancellation(Throwable th);
}
