// Stand-in for androidx.compose.ui.text.UrlAnnotation: a URL.
package unnamed;

public final class PlainText {
    public final String url;

    public PlainText(String url) {
        this.url = url;
    }
}
