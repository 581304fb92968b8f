package unnamed;

/** A tile image fetched from one provider, with that provider's id and attribution. */
public final class TileResult {
    public final String id;
    public final String attribution;
    public final byte[] bytes;

    public TileResult(String id, String attribution, byte[] bytes) {
        this.id = id;
        this.attribution = attribution;
        this.bytes = bytes;
    }
}
