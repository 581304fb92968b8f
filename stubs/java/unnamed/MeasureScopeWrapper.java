// Stand-in for IntrinsicsMeasureScope: a measure scope for intrinsic queries, in the measurable's layout direction.
package unnamed;

public final class MeasureScopeWrapper implements MeasureScope {
    public final Measurable measurable;
    public final LayoutDirection layoutDirection;

    public MeasureScopeWrapper(Measurable measurable, LayoutDirection layoutDirection) {
        this.measurable = measurable;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
