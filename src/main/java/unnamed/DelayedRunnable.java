/*
 * Base for runnables that carry a delay in milliseconds and a target object.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable {
    public long delayMillis;

    public pp1 target;

    public DelayedRunnable(long delayMillis, pp1 target) {
        this.delayMillis = delayMillis;
        this.target = target;
    }

}
