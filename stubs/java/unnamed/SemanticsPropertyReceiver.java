// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver: takes semantics properties by key.
package unnamed;

public interface SemanticsPropertyReceiver {
    void setType(Object key, Object value);
}
