package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class SummaryUi {

    /** The index of the line range holding index (SpacerFunctions.findLineIndex, under this name). */
    public static int findLineIndex(int index, java.util.List list) {
        return SpacerFunctions.findLineIndex(index, list);
    }

    /** The lifecycle owner set on the view or its nearest ancestor, or null. */
    public static Object findLifecycleOwner(android.view.View view) {
        return SequenceUtils.firstOrNull(SequenceUtils.map(SequenceUtils.generate(view, ViewTreeKeys.PARENT_VIEW), ViewTreeKeys.LIFECYCLE_OWNER));
    }
}
