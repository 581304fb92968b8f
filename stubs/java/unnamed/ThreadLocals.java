// Stand-in for derivedStateObservers(): the derived-state observers of the current thread (none here).
package unnamed;

public final class ThreadLocals {
    private static final ThreadLocal<CallStack> STACK = ThreadLocal.withInitial(CallStack::new);

    public static CallStack current() {
        return STACK.get();
    }
}
