/*
 * Coordinates one layout node's own content. The intrinsic size queries go to the measure policy
 * of the node's intrinsics owner. measure runs the node's own measure policy over its children,
 * and placeAt places itself and then notifies the measure pass. hitTestChildren walks the placed
 * children, and alignmentOf answers from a cached layer when one exists or otherwise by laying out
 * the children. The tail marker and the optional LayerCache both point back to this coordinator.
 */
package unnamed;

import android.graphics.Paint;

public final class GraphLayer extends LayoutCoordinator {
    /**
     * One paint built at class load and shared by every instance: accent colour with a one-pixel
     * stroke.
     */
    public static final PaintWrapper sharedPaint;
    public final TailMarker layoutState;
    public LayerCache cachedLayer;

    static {
        PaintWrapper paint = PaintFactory.create();
        paint.setColor(IconColors.accent);
        ((Paint) paint.paint).setStrokeWidth(1.0f);
        paint.setStyle(1);
        sharedPaint = paint;
    }

    /**
     * The tail marker starts with no flags and links back to this coordinator. A layer cache is
     * made up front only when the node has a cacheRoot; otherwise ensureCachedLayer creates one
     * later.
     */
    public GraphLayer(LayoutTreeNode layoutNode) {
        super(layoutNode);
        TailMarker tail = new TailMarker();
        tail.flags = 0;
        this.layoutState = tail;
        tail.coordinator = this;
        this.cachedLayer = layoutNode.cacheRoot != null ? new LayerCache(this) : null;
    }

    @Override

    public final void ensureCachedLayer() {
        LayerCache layer = this.cachedLayer;
        if (layer == null) {
            layer = new LayerCache(this);
            this.cachedLayer = layer;
        }
    }

    @Override

    public final LayerHandle getCachedLayer() {
        return this.cachedLayer;
    }

    @Override

    public final int minIntrinsicWidth(int extent) {
        OwnerCandidate owner = this.layoutNode.intrinsicsOwner();
        IntrinsicMeasurePolicy policy = owner.measurePolicy();
        LayoutTreeNode node = (LayoutTreeNode) owner.node;
        return policy.minIntrinsicWidth((LayoutCoordinator) node.chain.outer, node.childMeasurables(), extent);
    }

    @Override

    public final ToggleNode getTail() {
        return this.layoutState;
    }

    @Override

    public final void hitTestChildren(HitTestSource source, long position, HitResultList result, boolean isTouchEvent, boolean isInLayer) {
        boolean shouldHitTest;
        switch (source.kind) {
            default:
                shouldHitTest = true;
                break;
            case 6:
                NodeConfig config = this.layoutNode.getConfig();
                if (config == null) {
                    shouldHitTest = true;
                } else {
                    shouldHitTest = config.clearing ^ true;
                }
                break;
        }
        boolean testChildren = false;
        if (shouldHitTest) {
            if (containsPoint(position)) {
                testChildren = true;
            } else if (isTouchEvent) {
                // For touch input, a point outside the bounds still counts when its distance to
                // the touch target is finite. Children are then tested with isInLayer set to
                // false.
                float distance = distanceToTouchTarget(position, touchTargetSize());
                if (!Float.isInfinite(distance) && !Float.isNaN(distance)) {
                    testChildren = true;
                    isInLayer = false;
                }
            }
        }

        if (testChildren) {
            LayoutTreeNode node = this.layoutNode;
            // The result index is saved here and restored after the loop, because the loop may
            // move it to the last entry.
            int savedIndex = result.index;
            AnimationQueue children = node.sortedChildren();
            int count = children.size;
            if (count > 0) {
                Object[] items = children.items;
                int i = count - 1;
                // Children are visited from the last one to the first.
                do {
                    LayoutTreeNode child = (LayoutTreeNode) items[i];
                    if (child.isPlaced()) {
                        switch (source.kind) {
                            case 6:
                                child.hitTestSemantics(position, result, isTouchEvent, isInLayer);
                                break;
                            default: {
                                Callback chain = child.chain;
                                // The position is converted into the child's coordinate space
                                // before the child is hit tested.
                                long childPosition = ((LayoutCoordinator) chain.outer).fromParentPosition(position);
                                ((LayoutCoordinator) chain.outer).hitTest(LayoutCoordinator.POINTER_SOURCE, childPosition, result, isTouchEvent, isInLayer);
                                break;
                            }
                        }
                        // bestDistance packs a float in its high 32 bits and an int in its low 32
                        // bits. A negative float with a non-zero int stops the walk, unless
                        // continueAfterHit is set; in that case the index moves to the newest
                        // entry and the walk goes on.
                        long best = result.bestDistance();
                        if (Float.intBitsToFloat((int) (best >> 32)) < 0.0f && ((int) (best & 0xFFFFFFFFL)) != 0) {
                            if (!result.continueAfterHit) {
                                break;
                            }
                            result.index = result.size - 1;
                        }
                    }
                } while (--i >= 0);
            }
            result.index = savedIndex;
        }
    }

    @Override

    public final int minIntrinsicHeight(int extent) {
        OwnerCandidate owner = this.layoutNode.intrinsicsOwner();
        IntrinsicMeasurePolicy policy = owner.measurePolicy();
        LayoutTreeNode node = (LayoutTreeNode) owner.node;
        return policy.minIntrinsicHeight((LayoutCoordinator) node.chain.outer, node.childMeasurables(), extent);
    }

    @Override

    public final int maxIntrinsicWidth(int extent) {
        OwnerCandidate owner = this.layoutNode.intrinsicsOwner();
        IntrinsicMeasurePolicy policy = owner.measurePolicy();
        LayoutTreeNode node = (LayoutTreeNode) owner.node;
        return policy.maxIntrinsicWidth((LayoutCoordinator) node.chain.outer, node.childMeasurables(), extent);
    }

    @Override

    public final void placeAt(long position, float depth, Painter painter) {
        // With shallowPlacing set, only the position is recorded, and both onPlaced and the
        // placement notice are skipped.
        placeSelf(position, depth, painter);
        if (this.shallowPlacing) {
            return;
        }
        onPlaced();
        this.layoutNode.layoutDelegate.measurePass.notifyPlaced();
    }

    @Override

    public final int alignmentOf(AlignmentKey key) {
        // Without a cached layer, the query is recorded on the measure pass. In stage 1 it marks
        // the values as queried and, if alignments are required, dirties this node and its parent;
        // in other stages it sets queriedLater. The children are then laid out with inner busy set
        // around the call. An unknown key yields Integer.MIN_VALUE.
        LayerCache layer = this.cachedLayer;
        if (layer != null) {
            return layer.alignmentOf(key);
        }
        MeasurePass pass = this.layoutNode.layoutDelegate.measurePass;
        PassState state = pass.state;
        int stage = state.stage;
        AlignmentState alignments = pass.alignments;
        if (stage == 1) {
            alignments.queried = true;
            if (alignments.required) {
                state.dirty = true;
                state.parentDirty = true;
            }
        } else {
            alignments.queriedLater = true;
        }
        pass.inner().busy = true;
        pass.layoutChildren();
        pass.inner().busy = false;
        Integer num = (Integer) alignments.values.get(key);
        return num != null ? num.intValue() : Integer.MIN_VALUE;
    }

    @Override
    public final Placement measure(long constraints) {
        // Constraints are stored first so the policy can read them. Every child's usage is set to
        // 3 before the policy measures them, and the policy's result is stored on this
        // coordinator, which is returned as the placement.
        setConstraints(constraints);
        LayoutTreeNode node = this.layoutNode;
        AnimationQueue children = node.children();
        int count = children.size;
        if (count > 0) {
            Object[] items = children.items;
            int i = 0;
            do {
                ((LayoutTreeNode) items[i]).layoutDelegate.measurePass.usage = 3;
                i++;
            } while (i < count);
        }
        setResult(node.measurePolicy.measure(this, node.childMeasurables(), constraints));
        onMeasured();
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int extent) {
        OwnerCandidate owner = this.layoutNode.intrinsicsOwner();
        IntrinsicMeasurePolicy policy = owner.measurePolicy();
        LayoutTreeNode node = (LayoutTreeNode) owner.node;
        return policy.maxIntrinsicHeight((LayoutCoordinator) node.chain.outer, node.childMeasurables(), extent);
    }
}
