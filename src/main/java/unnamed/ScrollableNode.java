/*
 * Node that publishes scroll semantics. The constructor stores the state, source, orientation and
 * scrollable flag, then builds the axis range and the optional scroll action. applySemantics
 * writes the scroll-to action and an axis range under the vertical or horizontal key chosen by
 * orientation. It then adds the scroll action when present, a scroll value action and a fixed
 * progress range. Because the scroll action is cached, updateScrollPropertiesInfo must run again
 * after scrollable changes.
 */
package unnamed;

public final class ScrollableNode extends ToggleNode implements SemanticsPropertyReceiverHolder {
    public ScrollState scrollState;
    public ScrollSource scrollSource;
    public Orientation orientation;
    public boolean scrollable;
    public ScrollAxisRange scrollAxisRange;
    public ScrollAction scrollAction;
    public final ScrollAction scrollToAction;

    public ScrollableNode(ScrollState scrollState, ScrollSource scrollSource, Orientation orientation, boolean scrollable) {
        this.scrollState = scrollState;
        this.scrollSource = scrollSource;
        this.orientation = orientation;
        this.scrollable = scrollable;
        // Created once and final, unlike scrollAction and scrollAxisRange, which
        // updateScrollPropertiesInfo replaces on every call.
        this.scrollToAction = new ScrollAction(this, (byte) 0);
        updateScrollPropertiesInfo();
    }

    @Override
    public final boolean isTextEditable() {
        return false;
    }

    public final void updateScrollPropertiesInfo() {
        this.scrollAxisRange = new ScrollAxisRange(new ScrollValue(this, (byte) 1), new ScrollValue(this, (byte) 2));
        // With scrollable false the action is null, and applySemantics then leaves out
        // ScrollActionKey entirely.
        this.scrollAction = this.scrollable ? new ScrollAction(this, (byte) 1) : null;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver receiver) {
        SemanticsUtils.validate(receiver);
        ScrollAction scrollTo = this.scrollToAction;
        receiver.setType(SemanticsProperties.ScrollToKey, scrollTo);
        if (this.orientation == Orientation.Vertical) {
            ScrollAxisRange scrollAxisRange = this.scrollAxisRange;
            // The field is public and may have been cleared. fail is expected to throw, and throw
            // null ends the branch if it returns.
            if (scrollAxisRange == null) {
                HostnameUtils.fail("scrollAxisRange");
                throw null;
            }
            receiver.setType(SemanticsProperties.VerticalAxisRangeKey, scrollAxisRange);
        } else {
            ScrollAxisRange scrollAxisRange2 = this.scrollAxisRange;
            if (scrollAxisRange2 == null) {
                HostnameUtils.fail("scrollAxisRange");
                throw null;
            }
            receiver.setType(SemanticsProperties.HorizontalAxisRangeKey, scrollAxisRange2);
        }
        ScrollAction scrollAction = this.scrollAction;
        if (scrollAction != null) {
            receiver.setType(SemanticsActions.ScrollActionKey, new ActionValue(null, scrollAction));
        }
        ScrollValue scrollValue = new ScrollValue(this, (byte) 0);
        receiver.setType(SemanticsActions.ScrollValueKey, new ActionValue(null, new ValueHolder(scrollValue, (byte) 27)));
        ScrollSource scrollSource = this.scrollSource;
        // getClass() dereferences scrollSource, so a null source throws NullPointerException
        // before the progress range is set.
        scrollSource.getClass();
        receiver.setType(SemanticsProperties.ProgressKey, new ScrollRange(-1, 1));
    }
}
