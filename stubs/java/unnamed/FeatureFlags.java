// Stand-in for a Compose feature flag read as a supplier.
package unnamed;

public final class FeatureFlags {
    public static final java.util.function.Supplier<Boolean> enabledFlag = () -> Boolean.FALSE;
}
