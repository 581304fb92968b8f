// Stand-in for androidx.core.text.TextDirectionHeuristicsCompat.TextDirectionHeuristicInternal, merged with
// androidx.core.provider.FontsContractCompat.FontFamilyResult (failed, fonts) as the code reads both here.
package unnamed;

public final class TextDirectionHeuristic2 {
    public final HeuristicAlgorithm algorithm;
    public final boolean defaultIsRtl;
    public final boolean failed;
    public final Object fonts;

    public TextDirectionHeuristic2(HeuristicAlgorithm algorithm, boolean defaultIsRtl) {
        this.algorithm = algorithm;
        this.defaultIsRtl = defaultIsRtl;
        this.failed = false;
        this.fonts = null;
    }

    /** A font provider's answer: failed when the provider could not be asked, else the fonts it lists. */
    public TextDirectionHeuristic2(boolean failed, FontEntry[] fonts) {
        this.algorithm = null;
        this.defaultIsRtl = false;
        this.failed = failed;
        this.fonts = fonts;
    }

    /** Without an algorithm, or when it finds no strong character, the default direction answers. */
    public boolean isRtl(CharSequence text, int length) {
        if (text == null || length < 0 || text.length() < length) {
            throw new IllegalArgumentException();
        }
        if (algorithm == null) {
            return defaultIsRtl;
        }
        int result = algorithm.checkRtl(text, 0, length);
        return result == 0 || (result != 1 && defaultIsRtl);
    }
}
