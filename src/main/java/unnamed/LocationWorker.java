package unnamed;

/** Asks the chain for the IP-based location and hands the fix to a tracker callback. */
public final class LocationWorker {
    public final CallbackChain chain;
    public final byte kind;

    public LocationWorker(CallbackChain chain, byte kind) {
        this.chain = chain;
        this.kind = kind;
    }

    public final void register(TrackerCallback callback) {
        chain.requestLocation().thenAccept(callback);
    }
}
