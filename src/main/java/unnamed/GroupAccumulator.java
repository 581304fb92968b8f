package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the destinations of one company or one app for a group row: the entries, the known
 * locations (the one with the most bytes is primary), addresses, host names as wildcards, totals,
 * the networks and the cleartext ports seen.
 */
public final class GroupAccumulator {
    public final ColorMode dimension;
    public final List<GroupEntry> entries = new ArrayList<>();
    public final Set<String> locations = new LinkedHashSet<>();
    public final LinkedHashSet<String> endpointIps = new LinkedHashSet<>();
    public final LinkedHashSet<String> wildcardNames = new LinkedHashSet<>();
    public final Map<String, Long> bytesByLocation = new HashMap<>();
    public final Map<String, Long> bytesByProvider = new HashMap<>();
    public final Set<Integer> cleartextPorts = new java.util.TreeSet<>();
    public String label;
    public String fallbackLocation;
    public String primaryLocation;
    public long sentBytes;
    public long receivedBytes;
    public long callCount;
    public long lastSeenMillis;
    public ProviderSummary providerSummary = new ProviderSummary(null, 0);
    public String securityConfiguration = "No cleartext ports";

    public GroupAccumulator(ColorMode dimension) {
        this.dimension = dimension;
    }

    /**
     * Adds one flow. destination is its company name, destinationDetail its location text,
     * label the group's own label (the company or the app), kept from the first flow.
     */
    public void add(FlowRecord flow, String destination, String destinationDetail, FlowAssessment diagnostics, String label) {
        if (this.label == null) {
            this.label = label;
        }
        long flowBytes = StatsPresenter.saturatingSum(flow.sentBytes, flow.receivedBytes);
        entries.add(new GroupEntry(flow.key, diagnostics.primaryLabel, flow.sentBytes, flow.receivedBytes, destination));
        DestinationAttribution attribution = flow.attribution;
        if (attribution != null && attribution.status == 2 && destinationDetail != null) {
            locations.add(destinationDetail);
            primaryLocation = heaviest(bytesByLocation, destinationDetail, flowBytes);
        } else if (fallbackLocation == null) {
            fallbackLocation = destinationDetail;
        }
        endpointIps.add(flow.key);
        String host = flow.hostname;
        if (host != null && !host.equals(flow.key)) {
            String domain = OwnerNameUtils.registrableDomain(host);
            wildcardNames.add(domain == null || domain.equals(host) ? host : "*." + domain);
        }
        String provider = attribution == null ? null : DestinationAttribution.trimToNull(attribution.rawOrg);
        if (provider != null) {
            providerSummary = new ProviderSummary(heaviest(bytesByProvider, provider, flowBytes), bytesByProvider.size());
        }
        for (Object port : NetworkPrivacyAnalyzer.matchedPorts(flow)) {
            cleartextPorts.add((Integer) port);
        }
        if (!cleartextPorts.isEmpty()) {
            securityConfiguration = "Cleartext ports: " + FlowDiagnostics.joinPorts(new ArrayList<>(cleartextPorts));
        }
        sentBytes = StatsPresenter.saturatingSum(sentBytes, flow.sentBytes);
        receivedBytes = StatsPresenter.saturatingSum(receivedBytes, flow.receivedBytes);
        callCount = StatsPresenter.saturatingSum(callCount, flow.callCount);
        lastSeenMillis = Math.max(lastSeenMillis, flow.lastSeenMillis);
    }

    /** Adds bytes to key and returns the key with the most bytes (ties to the smaller key). */
    static String heaviest(Map<String, Long> bytesByKey, String key, long bytes) {
        bytesByKey.merge(key, bytes, StatsPresenter::saturatingSum);
        String best = null;
        long bestBytes = -1L;
        for (Map.Entry<String, Long> entry : bytesByKey.entrySet()) {
            if (StatsPresenter.isPreferred(entry.getValue(), entry.getKey(), bestBytes, best)) {
                best = entry.getKey();
                bestBytes = entry.getValue();
            }
        }
        return best;
    }
}
