// Stand-in for androidx.lifecycle.Lifecycle.Event (minified name).
package unnamed;

public enum fk0 implements LifecycleObserver {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
