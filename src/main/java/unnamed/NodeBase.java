/*
 * Abstract base for nodes: subclasses must implement attach, detach, layout, measure and dispose
 * against a NodeScope. The remaining hooks default to no-ops or fixed answers that subclasses may
 * override.
 */
package unnamed;

import java.util.Set;

public abstract class NodeBase {
    public abstract void onAttach(NodeScope scope);

    public abstract void onDetachNode(NodeScope scope);

    public abstract LayoutSpec getLayout();

    public abstract void measure(NodeScope scope, ConfigValue config);

    public abstract void onDispose(NodeScope scope);

    /**
     * False unless a subclass overrides it.
     */
    public boolean shouldRetain() {
        return false;
    }

    public void onResume() {
    }

    public void onRender(Composer composer) {
    }

    public void onCompose(Composer composer) {
    }

    public void onReset() {
    }

    /**
     * Reads the shared FeatureFlags.enabledFlag on each call. Unboxing throws if that flag holds
     * null.
     */
    public boolean isFeatureEnabled() {
        return (Boolean) FeatureFlags.enabledFlag.get();
    }

    public boolean isDismissible() {
        return false;
    }

    public CompositionContext getInputPolicy() {
        return InputPolicies.DEFAULT;
    }

    public void collectKeys(Set keySet) {
    }

    /**
     * Fixed default of 1000, unless a subclass overrides it.
     */
    public int getTimeoutMillis() {
        return 1000;
    }
}
