package unnamed;

import java.util.function.Consumer;

/** Receives the answer of one lookup the registry asked for; a later SNI change may then ask again. */
public final class HostLookupCallback implements Consumer<Object> {
    public final HostNameRegistry owner;
    public final String ip;

    public HostLookupCallback(HostNameRegistry owner, String ip) {
        this.owner = owner;
        this.ip = ip;
    }

    @Override
    public void accept(Object result) {
        synchronized (owner.lock) {
            owner.lookupsRequested.remove(ip);
            owner.markChanged();
        }
        owner.notifier.post(owner.changeTask);
    }
}
