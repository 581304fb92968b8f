// Stand-in for the derived-state observers of the current thread: how many, and which.
package unnamed;

public final class CallStack {
    public int size;
    public Object[] observers = new Object[0];
}
