// Stand-in for androidx.compose.ui.unit.IntOffset boxed: x high, y low.
package unnamed;

public final class PackedBounds {
    public final long packed;

    public PackedBounds(long packed) {
        this.packed = packed;
    }
}
