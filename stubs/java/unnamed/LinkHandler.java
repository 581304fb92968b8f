// Stand-in for androidx.compose.ui.platform.UriHandler: opens a URI.
package unnamed;

public interface LinkHandler {
    void openUri(String uri);
}
