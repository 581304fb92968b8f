// Stand-in for kotlinx.coroutines' AVAILABLE_PROCESSORS.
package unnamed;

public final class SystemPropsInit {
    public static final int availableProcessors = Runtime.getRuntime().availableProcessors();
}
