// Stand-in for androidx.lifecycle.LifecycleOwner (minified name); the same type as LifecycleOwner.
package unnamed;

public interface lk0 extends LifecycleOwner {
}
