package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class KeyCodeLookup {

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 7 ----

    /** The range from start up to but not including end; empty when end is not above start. */
    public static IndexRange until(int start, int end) {
        return new IndexRange(start, end - 1);
    }

    // ---- end of issue 7 ----

}
