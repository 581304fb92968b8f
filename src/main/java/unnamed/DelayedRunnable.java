package unnamed;

/**
 * Subclasses supply run(). The delay and target are public mutable fields.
 */
public abstract class DelayedRunnable implements Runnable {
    public long getDelayMillis;

    public pp1 target;

    public DelayedRunnable(long delayMillis, pp1 target) {
        this.getDelayMillis = delayMillis;
        this.target = target;
    }

}
