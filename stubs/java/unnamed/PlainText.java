// Stand-in for a LinkAnnotation.Url restored from its URL.
package unnamed;

public final class PlainText {
    public final String url;

    public PlainText(String url) {
        this.url = url;
    }
}
