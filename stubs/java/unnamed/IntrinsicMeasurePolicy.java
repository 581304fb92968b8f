// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name IntrinsicMeasurePolicy (see MeasurePolicy).
package unnamed;

public interface IntrinsicMeasurePolicy extends MeasurePolicy {
    /** The intrinsic sizes of the layout's children; nothing is measured here, so they are 0. */
    default int minIntrinsicWidth(LayoutCoordinator scope, java.util.List measurables, int height) {
        return 0;
    }

    default int minIntrinsicHeight(LayoutCoordinator scope, java.util.List measurables, int width) {
        return 0;
    }

    default int maxIntrinsicWidth(LayoutCoordinator scope, java.util.List measurables, int height) {
        return 0;
    }

    default int maxIntrinsicHeight(LayoutCoordinator scope, java.util.List measurables, int width) {
        return 0;
    }
}
