// Stand-in for androidx.compose.ui.unit.TextUnit boxed (see rr1); DEFAULT is TextUnit.Unspecified.
package unnamed;

public final class PackedSize {
    public static final long DEFAULT = 0x7FC00000L;

    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }
}
