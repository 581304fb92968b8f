/*
 * Pairs an original text with a replacement text, a flag for which one is showing, and an optional
 * paragraph layout cache. equals, hashCode and toString cover all four fields.
 */
package unnamed;

public final class TextSubstitution {
    public final StyledText original;
    /**
     * Mutable, unlike original, so the replacement can change after construction.
     */
    public StyledText substitution;
    public boolean isShowingSubstitution;
    /**
     * Starts null; equals and hashCode both accept it as null.
     */
    public ParagraphLayoutCache layoutCache;

    public TextSubstitution(StyledText original, StyledText substitution) {
        this.original = original;
        this.substitution = substitution;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof TextSubstitution))
            return false;

        TextSubstitution that = (TextSubstitution) obj;
        return Preconditions.areEqual(original, that.original) && Preconditions.areEqual(substitution, that.substitution)
                && isShowingSubstitution == that.isShowingSubstitution
                && Preconditions.areEqual(layoutCache, that.layoutCache);
    }

    @Override
    public final int hashCode() {
        // original and substitution must be non-null here, or the call throws
        // NullPointerException; a null cache adds 0.
        int hashCode = original.hashCode();
        int substitutionHash = substitution.hashCode();
        int e = Checks.hashBooleanField((substitutionHash + hashCode * 31) * 31, 31, isShowingSubstitution);
        ParagraphLayoutCache cache = layoutCache;
        return e + (cache == null ? 0 : cache.hashCode());
    }

    @Override
    public final String toString() {
        // The printed label is TextSubstitutionValue, not the class name.
        StringBuilder sb = new StringBuilder("TextSubstitutionValue(original=");
        sb.append(original);
        sb.append(", substitution=");
        sb.append(substitution);
        sb.append(", isShowingSubstitution=");
        sb.append(isShowingSubstitution);
        sb.append(", layoutCache=");
        sb.append(layoutCache);
        sb.append(')');
        return sb.toString();
    }
}
