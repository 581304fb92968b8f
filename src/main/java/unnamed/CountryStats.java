/*
 * Running totals that callers add to for one country. The name is fixed, and companies keeps
 * insertion order without duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Running totals for one destination country.
 */
public final class CountryStats {
    public final String name;
    public long bytes;
    public long calls;
    public final Set companies = new LinkedHashSet();

    public CountryStats(String name) {
        this.name = name;
    }
}
