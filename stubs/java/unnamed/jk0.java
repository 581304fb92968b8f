// Stand-in for androidx.lifecycle.LifecycleEventObserver; d is onStateChanged.
package unnamed;

public interface jk0 {
    void d(LifecycleOwner source, fk0 event);
}
