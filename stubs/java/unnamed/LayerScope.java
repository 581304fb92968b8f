// Stand-in for the graphics layer scope a layer's properties are worked out in.
package unnamed;

public final class LayerScope {
}
