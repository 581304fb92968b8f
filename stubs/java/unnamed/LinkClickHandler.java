// Stand-in for the link's click action: opens the link's URL through the URI handler.
package unnamed;

public final class LinkClickHandler implements ViewFactory {
    public final AnnotatedLinkState scope;
    public final AnnotationRange range;
    public final LinkHandler handler;

    public LinkClickHandler(AnnotatedLinkState scope, AnnotationRange range, LinkHandler handler) {
        this.scope = scope;
        this.range = range;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        if (range.item instanceof LinkAnnotation && handler != null) {
            handler.openUri(((LinkAnnotation) range.item).url);
        }
        return EmptyResult.INSTANCE;
    }
}
