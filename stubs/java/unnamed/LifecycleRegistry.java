// Stand-in for androidx.lifecycle.LifecycleRegistry: d is handleLifecycleEvent; nothing reads
// the lifecycle state back, so it keeps none.
package unnamed;

public class LifecycleRegistry {
    public void d(LifecycleObserver event) {
    }
}
