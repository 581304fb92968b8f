package unnamed;

/**
 * The map camera: centerX and centerY in world units (0..1 across the Web Mercator square) and a
 * zoom level where each step doubles the scale.
 */
public final class CameraPosition {
    public final double centerX;
    public final double centerY;
    public final double zoom;

    public CameraPosition(double centerX, double centerY, double zoom) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) return false;
        CameraPosition c = (CameraPosition) o;
        return Double.compare(centerX, c.centerX) == 0 && Double.compare(centerY, c.centerY) == 0
                && Double.compare(zoom, c.zoom) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(centerX) * 31 + Double.hashCode(centerY)) * 31 + Double.hashCode(zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition(" + centerX + ", " + centerY + ", zoom=" + zoom + ")";
    }
}
