// Stand-in for a coordinator's lookahead layer, as other coordinators read it.
package unnamed;

public interface LayerHandle {
}
