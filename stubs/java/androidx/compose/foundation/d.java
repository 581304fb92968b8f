// Stand-in for androidx.compose.foundation.ScrollingLayoutElement (minified): the verticalScroll layout.
package androidx.compose.foundation;

import unnamed.ModifierElement;

public final class d extends ModifierElement {
    public final boolean reverseScrolling;

    /**
     * Lacks the real element's isVertical flag.
     */
    public d(Object scrollState, boolean reverseScrolling) {
        super("scroll", scrollState);
        this.reverseScrolling = reverseScrolling;
    }
}
