/*
 * Continuation for a suspended call to flow.fetch; on resumption it stores the result and calls
 * fetch again, passing itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Flow flow;
    public Flow cachedFlow;
    public long position;

    public SuspendContinuation(Flow flow, ContinuationImpl completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits intact, then re-enters fetch with
        // position 0 and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.flow.fetch(0L, this);
    }
}
