// Stand-in for androidx.compose.ui.layout.MeasurePolicy. The other measure-policy names extend it and
// LayoutPolicy implements them all; the stand-in measures nothing.
package unnamed;

public interface MeasurePolicy {
}
