// Stand-in for the draw modifier node a cache draw scope belongs to: its density.
package unnamed;

public interface CacheParams {
    DensityProvider getDensityScope();
}
