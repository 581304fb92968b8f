// Stand-in for FlingBehavior; nothing flings here.
package unnamed;

public interface FlingHandler {
}
