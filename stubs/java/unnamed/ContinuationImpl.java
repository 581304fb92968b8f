// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: a suspended step that resumes with a result.
package unnamed;

public abstract class ContinuationImpl {
    public final ContinuationImpl completion;

    protected ContinuationImpl(ContinuationImpl completion) {
        this.completion = completion;
    }

    public abstract Object resumeWith(Object result);
}
