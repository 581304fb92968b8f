// Stand-in for androidx.compose.foundation.layout.HorizontalAlignElement (ColumnScope.align).
package androidx.compose.foundation.layout;

import unnamed.ModifierElement;

/**
 * Fixed CenterHorizontally; Compose passes the alignment.
 */
public final class HorizontalAlignElement extends ModifierElement {
    public HorizontalAlignElement() {
        super("align", "CenterHorizontally");
    }
}
