// Stand-in for the spacing member of Compose's Arrangement.
package unnamed;

public interface SpacingProvider {
    float getSpacing();
}
