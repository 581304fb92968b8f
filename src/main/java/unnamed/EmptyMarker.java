/*
 * Value type with no fields: every EmptyMarker equals every other, and all of them share one
 * constant hash code.
 */
package unnamed;

public final class EmptyMarker {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof EmptyMarker;
    }

    @Override
    public final int hashCode() {
        return Checks.hash(1) * 31 + 1231;
    }
}
