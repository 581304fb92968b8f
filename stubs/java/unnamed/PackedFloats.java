// Stand-in for androidx.compose.ui.geometry.Offset boxed: x and y float bits packed high and low.
package unnamed;

public final class PackedFloats {
    public final long packed;

    public PackedFloats(long packed) {
        this.packed = packed;
    }
}
