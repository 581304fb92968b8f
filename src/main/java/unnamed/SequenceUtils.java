package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class SequenceUtils {

    // ---- members called by the files of issue 7 ----

    /** Each iteration asks the sequence for a new iterator. */
    public static Iterable asIterable(Iterable sequence) {
        return sequence::iterator;
    }

    // ---- end of issue 7 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
