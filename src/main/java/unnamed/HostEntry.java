package unnamed;

import java.util.LinkedHashSet;

/** What the registry knows about one remote address. */
public final class HostEntry {
    public HostLabel label;
    public final LinkedHashSet<String> aliases = new LinkedHashSet<>();

    public HostEntry(HostLabel label) {
        this.label = label;
    }
}
