/*
 * Passes a failure to the downstream Painter at most once, however many threads call onError or
 * invoke. A compare-and-swap on the volatile _invoked flag, whose field offset is resolved once at
 * class load, lets just one caller through.
 */
package unnamed;

/**
 * Forwards only the first failure to the downstream handler.
 */
public final class OnceSubscriber extends AbstractSubscriber {

    /** Called at most once, with the first failure. */
    public final Painter downstream;

    public OnceSubscriber(Painter downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object invoke(Object value) {
        onError((Throwable) value);
        return EmptyResult.INSTANCE;
    }

    @Override
    public final void onError(Throwable t) {
        // Only the call that flips _invoked from 0 to 1 reaches downstream; later and concurrent
        // calls find 1 and do nothing.
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
            downstream.invoke(t);
        }
    }

    public static final long INVOKED_OFFSET;
    private volatile int _invoked;

    static {
        try {
            INVOKED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(OnceSubscriber.class.getDeclaredField("_invoked"));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and any Throwable, checked or not, is rethrown
        // without being declared.
        throw (T) thrown;
    }
}
