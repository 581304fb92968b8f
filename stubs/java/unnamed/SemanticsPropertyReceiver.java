// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver: sets a semantics property.
package unnamed;

public interface SemanticsPropertyReceiver {
    void setType(Object key, Object value);
}
