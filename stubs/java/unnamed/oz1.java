// Stand-in for androidx.lifecycle.ViewModelStoreOwner (minified name).
package unnamed;

public interface oz1 {
}
