/*
 * Holds the finished, display-ready texts and lists of one row, all set once in the constructor.
 * The constructor stores the list references as given. equals and hashCode cover all 17 fields, so
 * two rows built from the same data compare equal, with lists compared by their contents in order.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * One company or app row of the main screen: totals, locations, networks, cleartext ports, the
 * addresses and host names, and one detail line per destination.
 */
public final class GroupRow {
    public final String key;
    public final ColorMode dimension;
    public final String label;
    public final String subtitle;
    public final String totalText;
    public final String sentText;
    public final String receivedText;
    public final long callCount;
    public final String callsText;
    public final ProviderSummary providerSummary;
    public final String securityConfiguration;
    public final String lastSeenLabel;
    public final List<String> endpointIps;
    public final List<String> targetKeys;
    public final List<String> detailLines;
    public final List<String> wildcardNames;
    public final int trustLevel;

    public GroupRow(String key, ColorMode dimension, String label, String subtitle, String totalText, String sentText,
            String receivedText, long callCount, String callsText, ProviderSummary providerSummary,
            String securityConfiguration, String lastSeenLabel, List<String> endpointIps, List<String> targetKeys,
            List<String> detailLines, List<String> wildcardNames, int trustLevel) {
        this.key = key;
        this.dimension = dimension;
        this.label = label;
        this.subtitle = subtitle;
        this.totalText = totalText;
        this.sentText = sentText;
        this.receivedText = receivedText;
        this.callCount = callCount;
        this.callsText = callsText;
        this.providerSummary = providerSummary;
        this.securityConfiguration = securityConfiguration;
        this.lastSeenLabel = lastSeenLabel;
        this.endpointIps = endpointIps;
        this.targetKeys = targetKeys;
        this.detailLines = detailLines;
        this.wildcardNames = wildcardNames;
        this.trustLevel = trustLevel;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof GroupRow)) {
            return false;
        }
        GroupRow that = (GroupRow) other;
        // The primitive fields are compared first, then dimension by reference, then every other
        // field with Objects.equals, which lets two null values match.
        return callCount == that.callCount && trustLevel == that.trustLevel && Objects.equals(key, that.key)
                && dimension == that.dimension && Objects.equals(label, that.label) && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(totalText, that.totalText) && Objects.equals(sentText, that.sentText)
                && Objects.equals(receivedText, that.receivedText) && Objects.equals(callsText, that.callsText)
                && Objects.equals(providerSummary, that.providerSummary)
                && Objects.equals(securityConfiguration, that.securityConfiguration)
                && Objects.equals(lastSeenLabel, that.lastSeenLabel) && Objects.equals(endpointIps, that.endpointIps)
                && Objects.equals(targetKeys, that.targetKeys) && Objects.equals(detailLines, that.detailLines)
                && Objects.equals(wildcardNames, that.wildcardNames);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal rows get equal hashes;
        // Objects.hash accepts null fields.
        return Objects.hash(key, dimension, label, subtitle, totalText, sentText, receivedText, callCount, callsText,
                providerSummary, securityConfiguration, lastSeenLabel, endpointIps, targetKeys, detailLines,
                wildcardNames, trustLevel);
    }
}
