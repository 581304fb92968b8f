// Stand-in for androidx.lifecycle.Lifecycle.Event as ActivityLifecycleHelper names it; the events of fk0.
package unnamed;

public interface LifecycleObserver {
}
