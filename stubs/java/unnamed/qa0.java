// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory (minified name).
package unnamed;

public interface qa0 {
}
