package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class RuntimeUnsupported {

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 11 ----

    /** Lets the content draw behind transparent system bars (edge to edge). */
    public static void enableEdgeToEdge(android.view.Window window) {
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
    }


    // ---- end of issue 11 ----

}
