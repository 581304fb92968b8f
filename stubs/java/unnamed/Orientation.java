// Stand-in for androidx.compose.foundation.gestures.Orientation as a scrollable node keeps it.
package unnamed;

public enum Orientation {
    Vertical,
    Horizontal
}
