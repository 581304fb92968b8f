// Stand-in for the modal bottom sheet's width limit modifier (widthIn(max = style.maxWidth)), kind 1.
package unnamed;

public final class ContentModifierLambda extends ModifierElement {
    public final byte kind;

    public ContentModifierLambda(SheetStyle style, byte kind) {
        super("widthIn", style);
        this.kind = kind;
    }
}
