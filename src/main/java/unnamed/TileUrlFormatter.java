package unnamed;

/** The HTTPS fetcher the tile source uses: HttpsFetcher in its tile mode. */
public final class TileUrlFormatter extends HttpsFetcher {
    public TileUrlFormatter(byte mode) {
        super(mode);
    }
}
