// Stand-in for androidx.compose.ui.unit.TextUnit boxed (see StringResources for the packing).
package unnamed;

public final class PackedSize {
    /** The unit types: unspecified, sp, em. */
    public static final FloatUnit[] UNITS = {new FloatUnit(0L), new FloatUnit(1L), new FloatUnit(2L)};
    /** TextUnit.Unspecified */
    public static final long DEFAULT = 0L;

    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }
}
