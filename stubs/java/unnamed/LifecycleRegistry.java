// Stand-in for androidx.lifecycle.LifecycleRegistry: d is handleLifecycleEvent, keeping the last event.
package unnamed;

public class LifecycleRegistry {
    public LifecycleObserver lastEvent;

    public void d(LifecycleObserver event) {
        lastEvent = event;
    }
}
