/*
 * Collects the positions of alignment lines exposed by an owner's layout, keyed by line, in
 * positions. mergeAlignment carries a child's line value up the chain of wrapping coordinators to
 * the owner's inner coordinator and merges it with any stored value. reset rebuilds the map from
 * child owners and the owner's own lines. The kind byte picks the source: 0 reads coordinators
 * directly, any other value reads their lookahead delegates. invalidate pushes the dirty flag up
 * through parent owners.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AlignmentLines {
    public final byte kind;
    public final AlignmentLinesOwner owner;
    /**
     * Starts true and is set again by invalidate; only reset clears it, after it has refilled
     * positions.
     */
    public boolean dirty;
    public final HashMap positions;
    public boolean hasHorizontalLines;
    public boolean hasVerticalLines;
    public AlignmentLinesOwner alignmentOwner;

    public AlignmentLines(AlignmentLinesOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.dirty = true;
        this.positions = new HashMap();
    }

    // Moves the line position up the coordinator chain to the owner and merges it with any stored value.
    public final void mergeAlignment(AlignmentLine line, int value, LayoutCoordinator coordinator) {
        // The value seeds both coordinates, so at the end X can be read for vertical lines and Y
        // for horizontal ones.
        long position = OffsetFactory.offset((float) value, (float) value);
        while (true) {
            byte kind = this.kind;
            switch (kind) {
                case 0:
                    position = coordinator.toParentPosition(position);
                    break;
                default:
                    LookaheadDelegate delegate = coordinator.getLookaheadDelegate();
                    delegate.getClass();
                    long delegatePosition = delegate.position;
                    // The delegate position packs x in its high 32 bits and y in its low 32; the
                    // two halves are unpacked and added as an offset.
                    position = OffsetMath.plus(OffsetFactory.offset((int) (delegatePosition >> 32), (int) (delegatePosition & 0xffffffffL)), position);
                    break;
            }
            coordinator = coordinator.wrappedBy;
            coordinator.getClass();
            // The loop stops once the owner's inner coordinator is reached, so the result is in
            // that coordinator's space.
            if (coordinator.equals(this.owner.getInnerCoordinator())) {
                break;
            }
            // A wrapper on the way that defines the same line itself replaces the carried value
            // with its own position.
            if (getLines(coordinator).containsKey(line)) {
                float linePosition = getPosition(coordinator, line);
                position = OffsetFactory.offset(linePosition, linePosition);
            }
        }
        float axisPosition = line instanceof HorizontalAlignmentLine ? OffsetMath.getY(position) : OffsetMath.getX(position);
        HashMap map = this.positions;
        int rounded = Math.round(axisPosition);
        // An existing entry is combined through the line's merger; for example, stored 10 and new
        // 7 with a minimum merger leave 7.
        if (map.containsKey(line)) {
            Object existing = map.get(line);
            if (existing == null && !map.containsKey(line)) {
                Preconditions2.throwMissingKey(line, " is missing in the map.", "Key ");
                return;
            } else {
                int merged = ((Number) line.merger.invoke(((Number) existing).intValue(), rounded)).intValue();
                rounded = merged;
            }
        }
        map.put(line, Integer.valueOf(rounded));
    }

    public final Map getLines(LayoutCoordinator coordinator) {
        switch (this.kind) {
            case 0:
                return coordinator.getMeasureResult().getAlignmentLines();
            default:
                LookaheadDelegate delegate = coordinator.getLookaheadDelegate();
                delegate.getClass();
                return delegate.getMeasureResult().getAlignmentLines();
        }
    }

    public final int getPosition(LayoutCoordinator coordinator, AlignmentLine line) {
        switch (this.kind) {
            case 0:
                return coordinator.getAlignmentPosition(line);
            default:
                LookaheadCapable delegate = coordinator.getLookaheadDelegate();
                delegate.getClass();
                return delegate.getAlignmentPosition(line);
        }
    }

    public final boolean needsRemeasure() {
        return this.hasHorizontalLines || this.hasVerticalLines;
    }

    public final boolean hasAlignmentOwner() {
        recalculateOwner();
        return this.alignmentOwner != null;
    }

    /**
     * Each level marks itself dirty and then recurses into its parent's lines. The root, which has
     * no parent, is only marked dirty and requests neither measure nor layout.
     */
    public final void invalidate() {
        this.dirty = true;
        AlignmentLinesOwner owner = this.owner;
        AlignmentLinesOwner parent = owner.getParentOwner();
        if (parent == null) {
            return;
        }
        if (this.hasHorizontalLines) {
            owner.requestMeasure();
        }
        if (this.hasVerticalLines) {
            owner.requestLayout();
        }
        parent.getAlignmentLines().invalidate();
    }

    /**
     * Child owners are visited first, and the owner's own lines are then copied in with putAll, so
     * the owner's value wins for any shared key.
     */
    public final void reset() {
        HashMap map = this.positions;
        map.clear();
        ChildOwnerVisitor visitor = new ChildOwnerVisitor(this, (byte) 0);
        AlignmentLinesOwner owner = this.owner;
        owner.forEachChildOwner(visitor);
        map.putAll(getLines(owner.getInnerCoordinator()));
        this.dirty = false;
    }

    /**
     * Keeps this owner if it needs remeasurement; otherwise it adopts the parent's choice if that
     * one still needs it. Failing both, an earlier choice that no longer needs it is replaced by
     * its parent's recalculated owner. With no parent, no earlier choice, or an earlier choice
     * that still needs it, the field stays unchanged.
     */
    public final void recalculateOwner() {
        boolean required = needsRemeasure();
        AlignmentLinesOwner candidate = this.owner;
        if (!required) {
            AlignmentLinesOwner parent = candidate.getParentOwner();
            if (parent == null) {
                return;
            }
            candidate = parent.getAlignmentLines().alignmentOwner;
            if (candidate == null || !candidate.getAlignmentLines().needsRemeasure()) {
                AlignmentLinesOwner previous = this.alignmentOwner;
                if (previous == null || previous.getAlignmentLines().needsRemeasure()) {
                    return;
                }
                AlignmentLinesOwner previousParent = previous.getParentOwner();
                if (previousParent != null) {
                    AlignmentLines parentLines = previousParent.getAlignmentLines();
                    if (parentLines != null) {
                        parentLines.recalculateOwner();
                    }
                }
                previousParent = previous.getParentOwner();
                if (previousParent != null) {
                    AlignmentLines parentLines2 = previousParent.getAlignmentLines();
                    if (parentLines2 != null) {
                        candidate = parentLines2.alignmentOwner;
                    } else {
                        candidate = null;
                    }
                } else {
                    candidate = null;
                }
            }
        }
        this.alignmentOwner = candidate;
    }
}
