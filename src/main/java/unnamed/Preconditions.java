package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Preconditions {

    // ---- members called by the files of issue 3 ----

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 4 ----

    // ---- end of issue 4 ----

    // ---- members called by the files of issue 5 ----

    // ---- end of issue 5 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 7 ----

    /** The icon is focusable, and read by accessibility, when it has a click or long-click listener. */
    public static void setIconClickable(com.google.android.material.internal.CheckableImageButton iconView, android.view.View.OnLongClickListener onLongClickListener) {
        boolean clickable = iconView.hasOnClickListeners();
        boolean longClickable = onLongClickListener != null;
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setLongClickable(longClickable);
        iconView.setImportantForAccessibility(focusable ? 1 : 2); // IMPORTANT_FOR_ACCESSIBILITY_YES : _NO
    }

    // ---- end of issue 7 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
