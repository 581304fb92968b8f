// Stand-in for the link scope's layout-of-range lambda: the bounds of the link's text range (none here).
package unnamed;

public final class LinkModifierCallback {
    public final AnnotatedLinkState scope;
    public final AnnotationRange range;

    public LinkModifierCallback(AnnotatedLinkState scope, AnnotationRange range) {
        this.scope = scope;
        this.range = range;
    }
}
