package unnamed;

/** Connects a registry to the client that runs its lookups. */
public final class HostLookupHook {
    public final Object client;
    public final Object registry;

    public HostLookupHook(HostLookupClient client, HostNameRegistry registry) {
        this.client = client;
        this.registry = registry;
    }
}
