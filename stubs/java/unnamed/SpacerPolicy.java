// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name SpacerPolicy (see MeasurePolicy).
package unnamed;

public interface SpacerPolicy extends BoxMeasurePolicy {
    LayoutPolicy INSTANCE = new LayoutPolicy("Spacer", null, null);
}
