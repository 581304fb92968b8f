// Stand-in for Compose foundation's ScrollableState (isScrollInProgress, dispatchRawDelta, scroll).
package unnamed;

public interface re1 {
    boolean b();

    float d(float delta);

    Object e(ov0 priority, y80 block, nt continuation);
}
