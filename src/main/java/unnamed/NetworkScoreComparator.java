package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Orders networks by their score, highest first (kind 1); networks without a score count as 0. */
public final class NetworkScoreComparator implements Comparator<Object> {
    public final Map<?, Integer> scores;
    public final byte kind;

    public NetworkScoreComparator(Map<?, Integer> scores, byte kind) {
        this.scores = scores;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        Integer a = scores.get(first);
        Integer b = scores.get(second);
        return Integer.compare(b != null ? b : 0, a != null ? a : 0);
    }
}
