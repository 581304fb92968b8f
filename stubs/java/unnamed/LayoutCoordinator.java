// Stand-in for androidx.compose.ui.node.NodeCoordinator: the layout coordinates of one node, in a chain from
// the outermost coordinator in (wrappedBy points outwards). The stand-in lays nothing out: a coordinator sits
// at the origin with the size it was given, and a hit test hits what contains the point.
package unnamed;

public abstract class LayoutCoordinator extends Placement implements LayoutCoords {
    /** The hit-test source of pointer input. */
    public static final HitTestSource POINTER_SOURCE = new HitTestSource((byte) 0);
    /** The scope a layer's properties are worked out in, shared by all coordinators. */
    public static final LayerScope sharedLayerScope = new LayerScope();

    public final LayoutTreeNode layoutNode;
    /** The coordinator of the parent node's content. */
    public LayoutCoordinator parentCoordinator;
    /** The next coordinator outwards. */
    public LayoutCoordinator wrappedBy;
    /** Set while the coordinator is placed only to read its alignment lines. */
    public boolean shallowPlacing;
    public long constraints;
    public long position;
    public Object measureResult;

    public LayoutCoordinator(LayoutTreeNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public abstract void ensureCachedLayer();

    public abstract LayerHandle getCachedLayer();

    public abstract ToggleNode getTail();

    public abstract void hitTestChildren(HitTestSource source, long position, HitResultList result, boolean isTouchEvent, boolean isInLayer);

    public abstract int minIntrinsicWidth(int extent);

    public abstract int minIntrinsicHeight(int extent);

    public abstract int maxIntrinsicWidth(int extent);

    public abstract int maxIntrinsicHeight(int extent);

    public abstract void placeAt(long position, float zIndex, Painter layerBlock);

    public abstract int alignmentOf(AlignmentKey line);

    public abstract Placement measure(long constraints);

    public final void setConstraints(long constraints) {
        this.constraints = constraints;
    }

    public final void setResult(Object result) {
        this.measureResult = result;
    }

    public final void onMeasured() {
    }

    public final void placeSelf(long position, float zIndex, Painter layerBlock) {
        this.position = position;
    }

    public final void onPlaced() {
    }

    /** The measure result: its alignment lines (none here). */
    public final MeasureResult getMeasureResult() {
        return MeasureResult.EMPTY;
    }

    public final int getAlignmentPosition(AlignmentLine line) {
        return Integer.MIN_VALUE;
    }

    public final LookaheadDelegate getLookaheadDelegate() {
        return null;
    }

    /** A position in this coordinator moved into its parent's: it sits at position. */
    public final long toParentPosition(long local) {
        return OffsetMath.plus(local, position);
    }

    public final long fromParentPosition(long parent) {
        return OffsetMath.plus(parent, OffsetMath.negate(position));
    }

    /** Whether the point (an Offset) is inside the coordinator's size. */
    public final boolean containsPoint(long point) {
        float x = OffsetMath.getX(point);
        float y = OffsetMath.getY(point);
        return x >= 0.0f && y >= 0.0f && x < Size.width(getSize()) && y < Size.height(getSize());
    }

    /** The minimum touch target (48 by 48 dp at density 1). */
    public final long touchTargetSize() {
        return OffsetFactory.offset(48.0f, 48.0f);
    }

    /** How far a touch at point is from the touch target around the coordinator; infinite when outside it. */
    public final float distanceToTouchTarget(long point, long minimumTouchTargetSize) {
        return containsPoint(point) ? 0.0f : Float.POSITIVE_INFINITY;
    }

    public final void hitTest(HitTestSource source, long point, HitResultList result, boolean isTouchEvent, boolean isInLayer) {
        hitTestChildren(source, point, result, isTouchEvent, isInLayer);
    }

    @Override
    public LayoutCoords getParent() {
        return wrappedBy;
    }

    @Override
    public long getSize() {
        return measuredSize;
    }

    @Override
    public FloatBounds localBoundingBoxOf(LayoutCoords child, boolean clipBounds) {
        return new FloatBounds(0.0f, 0.0f, Size.width(child.getSize()), Size.height(child.getSize()));
    }

    @Override
    public long localToWindow(long offset) {
        return offset;
    }
}
