// Stand-in for kotlinx.coroutines' MainDispatcherLoader constants read at class initialisation.
package unnamed;

public final class StartupConstants {
    /** Whether the fast service loader is enabled (1) as the library defaults it. */
    public static final int initValue = 1;
}
