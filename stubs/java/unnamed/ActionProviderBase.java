// Stand-in for androidx.core.view.ActionProvider.
package unnamed;

public abstract class ActionProviderBase {
}
