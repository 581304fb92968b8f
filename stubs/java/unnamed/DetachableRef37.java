// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: a suspended step that resumes with a result.
package unnamed;

public abstract class DetachableRef37 {
    public final DetachableRef37 completion;

    protected DetachableRef37(DetachableRef37 completion) {
        this.completion = completion;
    }

    public abstract Object resumeWith(Object result);
}
