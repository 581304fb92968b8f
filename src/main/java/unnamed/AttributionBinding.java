package unnamed;

import java.util.function.BiConsumer;

/**
 * The engine's attribution sink: looks up each new destination through the provider chain and
 * hands the result to a DataPlanUpdater for that destination.
 */
public final class AttributionBinding implements BiConsumer<String, String> {
    public final ProviderChain chain;
    public final AccountingEngine engine;

    public AttributionBinding(ProviderChain chain, AccountingEngine engine) {
        this.chain = chain;
        this.engine = engine;
    }

    @Override
    public final void accept(String ip, String hostHint) {
        chain.lookupAsync(ip, hostHint, new DataPlanUpdater(engine, ip));
    }
}
