package unnamed;

/** Loads one tile on the loader's pool, then frees its key so the view may ask for it again. */
public final class TileFetchTask implements Runnable {
    public final TileLoader loader;
    public final int zoom;
    public final int x;
    public final int y;
    public final String key;

    public TileFetchTask(TileLoader loader, int zoom, int x, int y, String key) {
        this.loader = loader;
        this.zoom = zoom;
        this.x = x;
        this.y = y;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            loader.requestTile(zoom, x, y, key);
        } catch (RuntimeException e) {
            loader.markFailed(key);
        } finally {
            loader.loadingTiles.remove(key);
        }
    }
}
