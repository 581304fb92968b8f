/*
 * Default hooks for id-based lookups. Offsets and lengths default to 0, and empty single-id or
 * range results each return a new EmptyResult2 holding 0L, ignoring the arguments.
 */
package unnamed;

public interface ValueSource {

    public default long defaultOffset(long firstId, long lastIdInclusive, int searchDirection) {
        return 0;
    }

    public default Object emptyResult(long id, Context2 context) {
        return new EmptyResult2(0L);
    }

    public default Object emptyRangeResult(long startId, long endIdExclusive, Context2 context) {
        return new EmptyResult2(0L);
    }

    public default long defaultLength(long startId, int searchDirection) {
        return 0;
    }
}
