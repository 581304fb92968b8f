// Stand-in for NodeCoordinator.HitTestSource: pointer input (kind 0) or semantics (kind 6).
package unnamed;

public final class HitTestSource {
    public final byte kind;

    public HitTestSource(byte kind) {
        this.kind = kind;
    }
}
