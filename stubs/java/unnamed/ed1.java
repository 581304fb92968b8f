// Stand-in for androidx.savedstate.SavedStateRegistryOwner (minified name).
package unnamed;

public interface ed1 {
}
