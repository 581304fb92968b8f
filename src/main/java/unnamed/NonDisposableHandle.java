/*
 * Shared no-op handle: refresh does nothing, handleCancellation always returns false without using
 * the cause, getParent returns null, and toString names the class.
 */
package unnamed;

public final class NonDisposableHandle implements Refreshable, ChildJobHandle {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void refresh() {
    }

    @Override
    public boolean handleCancellation(Throwable cause) {
        return false;
    }

    @Override
    public Job getParent() {
        return null;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
