// Stand-in for androidx.core.text.TextDirectionHeuristicsCompat.FirstStrong: the first strong character decides.
package unnamed;

public final class HeuristicAlgorithm {
    public static final HeuristicAlgorithm standard = new HeuristicAlgorithm();

    /** 0 when the first strong character is right-to-left, 1 when left-to-right, 2 when there is none. */
    public int checkRtl(CharSequence text, int start, int count) {
        for (int i = start, end = start + count; i < end; i++) {
            switch (Character.getDirectionality(text.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
                default:
                    break;
            }
        }
        return 2;
    }
}
