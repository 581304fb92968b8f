package unnamed;

import java.util.Comparator;

/**
 * Orders hop candidates (kind 14) by when their destination was first seen, earliest first;
 * unknown times (0 or less) go last, then the destination list order decides.
 */
public final class CandidateComparator implements Comparator<Object> {
    public final byte kind;

    public CandidateComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        HopCandidate a = (HopCandidate) first;
        HopCandidate b = (HopCandidate) second;
        long aSeen = a.destination.firstSeenMillis > 0L ? a.destination.firstSeenMillis : Long.MAX_VALUE;
        long bSeen = b.destination.firstSeenMillis > 0L ? b.destination.firstSeenMillis : Long.MAX_VALUE;
        int byTime = Long.compare(aSeen, bSeen);
        return byTime != 0 ? byTime : Integer.compare(a.index, b.index);
    }
}
