package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Runs one address lookup on the chain's pool: asks the providers, caches the result (unless no
 * provider could be asked), then leaves the in-flight map and completes the shared future.
 */
public final class LookupTask implements Runnable {
    public final ProviderChain chain;
    public final String key;
    public final String ip;
    public final String host;
    public final CompletableFuture<DestinationAttribution> future;

    public LookupTask(ProviderChain chain, String key, String ip, String host, CompletableFuture<DestinationAttribution> future) {
        this.chain = chain;
        this.key = key;
        this.ip = ip;
        this.host = host;
        this.future = future;
    }

    @Override
    public final void run() {
        DestinationAttribution result = DestinationAttribution.UNRESOLVED;
        try {
            SpringAnimator outcome = chain.lookup(ip, host);
            result = outcome.result;
            if (outcome.queried > 0) {
                chain.store(key, result, System.currentTimeMillis());
            }
        } finally {
            chain.inFlight.remove(key, future);
            future.complete(result);
        }
    }
}
