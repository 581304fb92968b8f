// Stand-in for TextRangeLayoutModifier: lays a link's box out over its text range.
package unnamed;

public final class LinkModifierElement extends ModifierElement {
    public LinkModifierElement(LinkModifierCallback callback) {
        super("textRangeLayout", callback);
    }
}
