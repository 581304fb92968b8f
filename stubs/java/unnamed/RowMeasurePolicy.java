// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name RowMeasurePolicy (see MeasurePolicy).
package unnamed;

public interface RowMeasurePolicy extends RowPolicy {
}
