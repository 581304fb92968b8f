package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Running totals for one app (tracker name) while a session is analysed. The sets keep
 * first-seen order.
 */
public final class TrackerStats {
    public final String name;
    public long bytes;
    public long calls;
    public final Set tracking = new LinkedHashSet();
    public final Set dnsCloaking = new LinkedHashSet();
    public final Set firstParty = new LinkedHashSet();

    public TrackerStats(String name) {
        this.name = name;
    }
}
