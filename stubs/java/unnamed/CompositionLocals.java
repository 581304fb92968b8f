// Stand-in for androidx.compose.ui.platform's CompositionLocals (LocalDensity, LocalUriHandler, ...).
package unnamed;

public final class CompositionLocals {
    /** LocalDensity: provided by the ComposeView. */
    public static final StaticLocal localDensity = new StaticLocal("LocalDensity", null);
    /** LocalUriHandler, the handler links open through. */
    public static final StaticLocal localLinkHandler = new StaticLocal("LocalUriHandler", null);

    /** What a missing CompositionLocal throws. */
    public static void missingLocal(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
