package unnamed;

/**
 * Immutable, because both sizes are final and set once, so one instance such as NONE can be
 * shared.
 */
public final class TextIndent {

    /**
     * The indentation for the first line of a text block.
     */
    public final long firstLine;

    /**
     * The indentation for all lines but except for the first line of a text block.
     */
    public final long restLine;

    /**
     * Construct a TextIndent from a pair of sizes.
     *
     * @param firstLine the size of the indent for first line
     * @param restLine the size of the indent for lines except for the first one
     */
    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof TextIndent)) return false;

        TextIndent indent = (TextIndent) other;
        // Both sizes are compared through rr1.a rather than by raw long equality.
        return rr1.a(this.firstLine, indent.firstLine) &&
            rr1.a(this.restLine, indent.restLine);
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(firstLine);
        // Combines the hashes of both raw long values with the usual multiplier of 31.
        result = 31 * result + Long.hashCode(restLine);
        return result;
    }

    @Override
    public final String toString() {
        // Each size is rendered through rr1.d rather than as its raw long.
        return "TextIndent(" +
                "firstLine=" + rr1.d(firstLine) + ", " +
                "restLine=" + rr1.d(restLine) + ")";
    }

    /**
     * a text indent without any indentation.
     */
    public static final TextIndent NONE = new TextIndent(StringResources.sp(0), StringResources.sp(0));
}
