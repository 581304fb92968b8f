// Stand-in for kotlinx.coroutines.Job under the name NonDisposableHandle gives it; the same type as re0.
package unnamed;

public interface Job extends re0 {
}
