/*
 * Measurer whose four intrinsic-size defaults all go through the one abstract measure call. Each
 * wraps the measurable together with its layout direction and builds an IntrinsicRequest from the
 * incoming constraints. The second request argument is 1 for max queries and 2 for min queries,
 * and the third is 2 for width queries and 1 for height queries. The given fixed dimension is
 * packed with HostnameUtils.packConstraints, and the width or height of the result is returned.
 */
package unnamed;

public interface IntrinsicMeasurer extends Density {
    MetricsSource measure(MeasureScope measureScope, Constraints constraints, long packedConstraints);

    /**
     * Width queries pack the height into the first slot with 13 as the last argument; height
     * queries pack the width into the second slot with 7.
     */
    default int maxIntrinsicWidth(Measurable measurable, Constraints constraints, int height) {
        return measure(new MeasureScopeWrapper(measurable, measurable.getLayoutDirection()),
                new IntrinsicRequest(constraints, 1, 2, (byte) 2),
                HostnameUtils.packConstraints(height, 0, 13)).getWidth();
    }

    default int maxIntrinsicHeight(Measurable measurable, Constraints constraints, int width) {
        return measure(new MeasureScopeWrapper(measurable, measurable.getLayoutDirection()),
                new IntrinsicRequest(constraints, 1, 1, (byte) 2),
                HostnameUtils.packConstraints(0, width, 7)).getHeight();
    }

    default int minIntrinsicHeight(Measurable measurable, Constraints constraints, int width) {
        return measure(new MeasureScopeWrapper(measurable, measurable.getLayoutDirection()),
                new IntrinsicRequest(constraints, 2, 1, (byte) 2),
                HostnameUtils.packConstraints(0, width, 7)).getHeight();
    }

    default int minIntrinsicWidth(Measurable measurable, Constraints constraints, int height) {
        return measure(new MeasureScopeWrapper(measurable, measurable.getLayoutDirection()),
                new IntrinsicRequest(constraints, 2, 2, (byte) 2),
                HostnameUtils.packConstraints(height, 0, 13)).getWidth();
    }
}
