// Stand-in for Compose foundation's ScrollScope of DefaultScrollableState.
package unnamed;

public final class kw {
    public final Object state;

    public kw(Object state) {
        this.state = state;
    }
}
