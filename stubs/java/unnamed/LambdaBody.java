// Stand-in for the restart lambda of FontListener.renderWithContent: re-runs it with the same arguments.
package unnamed;

public final class LambdaBody {
    public final ItemProvider provider;
    public final Object host;
    public final int index;
    public final Object key;
    public final int changedFlags;

    public LambdaBody(ItemProvider provider, Object host, int index, Object key, int changedFlags) {
        this.provider = provider;
        this.host = host;
        this.index = index;
        this.key = key;
        this.changedFlags = changedFlags;
    }
}
