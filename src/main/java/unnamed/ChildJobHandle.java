/*
 * Declares access to a parent re0 and a boolean cancellation check for a Throwable.
 */
package unnamed;

public interface ChildJobHandle extends Refreshable {
    re0 getParent();

    boolean handleCancellation(Throwable th);
}
