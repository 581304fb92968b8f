package unnamed;

import java.util.concurrent.CompletableFuture;

/** Finds the user's approximate location from their own address. ProviderChain implements it. */
public interface CallbackChain {
    /** Starts the lookup, or joins the one running; completes with null when none is found. */
    CompletableFuture<LocationFix> requestLocation();
}
