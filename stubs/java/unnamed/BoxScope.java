// Stand-in for BoxWithConstraintsScope: the constraints of the box (see Sizes) and the density.
package unnamed;

public final class BoxScope {
    public final long size;
    public final Density density;

    public BoxScope(long size, Density density) {
        this.size = size;
        this.density = density;
    }
}
