// Stand-in for androidx.compose.ui.geometry.Offset boxed: x high, y low, as float bits.
package unnamed;

public final class PackedFloats {
    public final long packed;

    public PackedFloats(long packed) {
        this.packed = packed;
    }
}
