package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class SemanticsModifier {

    // ---- members called by the files of issue 6 ----

    /** Modifier.semantics(mergeDescendants, properties) */
    public static ModifierNode semantics(xs0 modifier, boolean mergeDescendants, ArgCallback properties) {
        return Semantics.semantics(modifier, mergeDescendants, properties);
    }

    // ---- end of issue 6 ----

}
