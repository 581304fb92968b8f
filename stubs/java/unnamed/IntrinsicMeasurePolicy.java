// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name IntrinsicMeasurePolicy (see MeasurePolicy).
package unnamed;

public interface IntrinsicMeasurePolicy extends MeasurePolicy {
}
