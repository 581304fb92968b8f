// Stand-in for androidx.lifecycle.LifecycleOwner; d() is its getLifecycle().
package unnamed;

public interface LifecycleOwner {
    LifecycleRegistry d();
}
