// Stand-in for kotlinx.coroutines.android.AndroidDispatcherFactory, the one main dispatcher factory found.
package unnamed;

public final class LooperDispatcherFactory {
}
