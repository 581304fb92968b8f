// Stand-in for androidx.compose.foundation.layout.Arrangement; ArrangementSpec is the same under another
// name and SpacingDp implements both. The stand-in measures nothing, so an arrangement is only a value.
package unnamed;

public interface Arrangement {
}
