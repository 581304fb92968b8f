package unnamed;

/** A visible tile: its wrapped grid address and its unwrapped screen square (left, top, size). */
public final class TileKey {
    public final int zoom;
    public final int x;
    public final int y;
    public final double left;
    public final double top;
    public final double size;

    public TileKey(int zoom, int x, int y, double left, double top, double size) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;
        this.left = left;
        this.top = top;
        this.size = size;
    }
}
