package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class SemanticsModifier {

    /** Modifier.semantics(mergeDescendants, properties) */
    public static ModifierNode semantics(xs0 modifier, boolean mergeDescendants, ArgCallback properties) {
        return Semantics.semantics(modifier, mergeDescendants, properties);
    }
}
