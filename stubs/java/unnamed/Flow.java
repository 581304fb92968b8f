// Stand-in for a kotlinx.coroutines flow whose suspending fetch resumes through a continuation.
package unnamed;

public interface Flow {
    Object fetch(long position, ContinuationImpl continuation);
}
