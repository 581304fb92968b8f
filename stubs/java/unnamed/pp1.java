// Stand-in for kotlinx.coroutines.CancellableContinuation, the target a delayed task resumes.
package unnamed;

public interface pp1 {
}
