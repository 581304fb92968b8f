// Stand-in for AndroidCompositionLocals: LocalContext, LocalConfiguration, LocalView, LocalLifecycleOwner.
package unnamed;

public final class AndroidLocals {
    public static final StaticLocal CONTEXT = new StaticLocal("LocalContext", null);
    public static final StaticLocal CONFIGURATION = new StaticLocal("LocalConfiguration", null);
    public static final StaticLocal VIEW = new StaticLocal("LocalView", null);
    /** LocalContext as a computed default reads it. */
    public static final StaticLocal context = CONTEXT;
    public static final StaticLocal LIFECYCLE_OWNER = new StaticLocal("LocalLifecycleOwner", null);
}
