package unnamed;

import java.util.Objects;

/**
 * The networks (the owners of the address blocks, as the geo-IP lookup names them) a group's
 * traffic went to: the one with the most bytes and how many there are.
 */
public final class ProviderSummary {
    public final String primaryProvider;
    public final int providerCount;

    public ProviderSummary(String primaryProvider, int providerCount) {
        this.primaryProvider = primaryProvider;
        this.providerCount = providerCount;
    }

    /** "Unknown network", "AS32934 Facebook, Inc." or "AS15169 Google LLC +2 more". */
    @Override
    public String toString() {
        if (primaryProvider == null) {
            return "Unknown network";
        }
        return providerCount > 1 ? primaryProvider + " +" + (providerCount - 1) + " more" : primaryProvider;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProviderSummary && Objects.equals(primaryProvider, ((ProviderSummary) other).primaryProvider)
                && providerCount == ((ProviderSummary) other).providerCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(primaryProvider, providerCount);
    }
}
