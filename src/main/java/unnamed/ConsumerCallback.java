package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Hands a finished lookup to a caller's callback; a failure or a missing result becomes
 * UNRESOLVED, and an exception from the callback is swallowed.
 */
public final class ConsumerCallback implements BiConsumer<DestinationAttribution, Throwable> {
    public final Consumer<DestinationAttribution> callback;
    public final byte kind;

    public ConsumerCallback(Consumer<DestinationAttribution> callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void accept(DestinationAttribution value, Throwable error) {
        try {
            callback.accept(error != null || value == null ? DestinationAttribution.UNRESOLVED : value);
        } catch (RuntimeException ignored) {
            // A broken callback must not fail the lookup's other callers.
        }
    }
}
