/*
 * One comparator serves three orders chosen by mode. Any mode other than 12 or 13 casts both
 * arguments to String, and ties on bytes fall back to that name order.
 */
package unnamed;

import java.util.Comparator;

/**
 * The presenter's orderings, picked by mode: 11 names alphabetically (case-insensitive, then
 * exact); 12 group accumulators and 13 group entries by bytes both ways, most first, then by
 * label or address.
 */
public final class Placeholder implements Comparator<Object> {
    public final byte mode;

    public Placeholder(byte mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object left, Object right) {
        switch (mode) {
            case 12: {
                GroupAccumulator a = (GroupAccumulator) left;
                GroupAccumulator b = (GroupAccumulator) right;
                // Arguments are swapped so larger totals come first; for example, 300 sent plus
                // 200 received ranks above 400 in total.
                int byBytes = Long.compare(StatsPresenter.saturatingSum(b.sentBytes, b.receivedBytes),
                        StatsPresenter.saturatingSum(a.sentBytes, a.receivedBytes));
                return byBytes != 0 ? byBytes : names(a.label, b.label);
            }
            case 13: {
                GroupEntry a = (GroupEntry) left;
                GroupEntry b = (GroupEntry) right;
                int byBytes = Long.compare(StatsPresenter.saturatingSum(b.sentBytes, b.receivedBytes),
                        StatsPresenter.saturatingSum(a.sentBytes, a.receivedBytes));
                return byBytes != 0 ? byBytes : names(a.targetKey, b.targetKey);
            }
            default:
                return names((String) left, (String) right);
        }
    }

    static int names(String left, String right) {
        if (left == null || right == null) {
            // Nulls go last: a null left gives 1 unless both are null, which gives 0.
            return left == null ? (right == null ? 0 : 1) : -1;
        }
        int order = String.CASE_INSENSITIVE_ORDER.compare(left, right);
        // "apple" precedes "Banana" ignoring case; "Apple" and "apple" tie there, then exact order
        // puts "Apple" first.
        return order != 0 ? order : left.compareTo(right);
    }
}
