// Stand-in for Compose's ContentScale: the scale factor (packed) to draw content at in a container.
package unnamed;

public interface ContentScaler {
    long computeScale(long contentSize, long containerSize);
}
