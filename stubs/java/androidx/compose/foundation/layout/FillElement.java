// Stand-in for androidx.compose.foundation.layout.FillElement (fillMaxWidth / fillMaxHeight / fillMaxSize).
package androidx.compose.foundation.layout;

import unnamed.ModifierElement;

public final class FillElement extends ModifierElement {
    /**
     * Kind is a string; Compose uses a Direction.
     */
    public FillElement(String kind, float fraction) {
        super(kind, fraction);
    }
}
