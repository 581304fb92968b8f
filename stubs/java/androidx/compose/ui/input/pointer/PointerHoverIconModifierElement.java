// Stand-in for androidx.compose.ui.input.pointer.PointerHoverIconModifierElement: the mouse pointer's look
// over the element.
package androidx.compose.ui.input.pointer;

import unnamed.ModifierElement;
import unnamed.PointerIconImpl;

public final class PointerHoverIconModifierElement extends ModifierElement {
    public PointerHoverIconModifierElement(PointerIconImpl icon) {
        super("pointerHoverIcon", icon);
    }
}
