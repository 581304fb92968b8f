package unnamed;

/** Options handed to the tile loader; the loader reads none of them. */
public final class MapOptions {
    public final byte kind;

    public MapOptions(byte kind) {
        this.kind = kind;
    }
}
