// Stand-in for androidx.compose.ui.text.LinkAnnotation: a link (URL) in text, with its styles.
package unnamed;

public final class LinkAnnotation {
    public final String url;
    public final LinkStyles styles;

    public LinkAnnotation(String url, LinkStyles styles) {
        this.url = url;
        this.styles = styles;
    }

    public LinkStyles getStyles() {
        return styles;
    }
}
