// Stand-in for androidx.core.provider.FontRequest: which font provider to ask, and for what.
package unnamed;

public final class FontQuery {
    public final String authority;
    public final String query;

    public FontQuery(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }
}
