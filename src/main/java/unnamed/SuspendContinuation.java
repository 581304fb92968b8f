package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Flow owner2;
    public Flow cachedFlow;
    public long position;

    public SuspendContinuation(Flow flow, ContinuationImpl completion) {
        super(completion);
        this.owner2 = flow;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // The sign bit marks label as a resumption before fetch is re-entered with the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.fetch(0L, this);
    }
}
