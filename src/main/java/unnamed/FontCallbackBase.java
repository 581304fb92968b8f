package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class FontCallbackBase {

    // ---- members called by the files of issue 6 ----

    /** TextStyle.resolveDefaults(direction): the stand-in lays out no text, so the style stays as it is. */
    public static LabelStyle resolveDefaults(LabelStyle style, LayoutDir direction) {
        return style;
    }

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 11 ----

    /** The saved-state registry owner set on the view or its nearest ancestor, or null. */
    public static Object findSavedStateRegistryOwner(android.view.View view) {
        return SequenceUtils.firstOrNull(SequenceUtils.map(SequenceUtils.generate(view, ViewTreeKeys.PARENT_VIEW), ViewTreeKeys.SAVED_STATE_REGISTRY_OWNER));
    }


    // ---- end of issue 11 ----

}
