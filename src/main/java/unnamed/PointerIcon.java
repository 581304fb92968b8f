/*
 * Value object wrapping a pointer icon type number, with equality and hashing based on that number
 * alone.
 */
package unnamed;

public final class PointerIcon implements CursorIcon {

    public final short type;

    public PointerIcon(int type) {
        // Narrowing keeps only the low 16 bits, so 65537 is stored as 1.
        this.type = (short) type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class rather than instanceof; null gives false.
        return
                (other != null ? other.getClass() :
                        null) == PointerIcon.class
                        && this.type == ((PointerIcon) other).type;
    }

    @Override
    public final int hashCode() {
        return (int) this.type;
    }

    @Override
    public final String toString() {
        return
                "AndroidPointerIcon(type=" + this.type + ')';
    }
}
