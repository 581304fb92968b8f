/*
 * Builds one FlowAssessment from a flow and the user's location fix. assess makes the host label,
 * the sorted transport line and at most one badge. NetworkPrivacyAnalyzer decides which ports
 * count as cleartext, which hosts are trackers and the destination's country.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Per-destination diagnostics for the flow rows: the host name, the transport (protocols and
 * ports, then the address), and one badge, first that applies: "Cleartext" (a cleartext port as
 * the privacy analysis counts them), "Tracker" (a tracker host or company), "Abroad" (the
 * destination's country is not the user's).
 */
public final class FlowDiagnostics {
    private FlowDiagnostics() {
    }

    public static FlowAssessment assess(FlowRecord flow, LocationFix user) {
        // With no host name, the flow key stands in as the host.
        String host = flow.hostname == null ? flow.key : flow.hostname;

        List<String> protocols = new ArrayList<>();
        for (Object protocol : flow.protocols) {
            protocols.add(String.valueOf(protocol));
        }
        // Sorted so the line reads the same whatever the sets' iteration order.
        Collections.sort(protocols);
        List<Integer> ports = new ArrayList<>(flow.ports);
        Collections.sort(ports);
        StringBuilder transport = new StringBuilder();
        if (!protocols.isEmpty()) {
            transport.append(String.join("/", protocols));
        }
        if (!ports.isEmpty()) {
            // For example, protocols {UDP, TCP} and ports {443, 80} give "TCP/UDP 80, 443", and no
            // protocols give "Port 80, 443".
            transport.append(transport.length() == 0 ? "Port " : " ").append(joinPorts(ports));
        }
        // The address is added after a middle dot only when a host name differs from it.
        if (host != null && !host.equals(flow.key)) {
            transport.append(transport.length() == 0 ? "" : " \u00b7 ").append(flow.key);
        }

        List cleartext = NetworkPrivacyAnalyzer.matchedPorts(flow);
        String badge = "";
        String detail = "";
        String country = NetworkPrivacyAnalyzer.countryCodeOf(flow.attribution);
        // The user's code is trimmed and upper-cased, so " de " matches "DE"; the flow's code is
        // compared as returned.
        String userCountry = user == null || user.countryCode == null ? null
                : user.countryCode.trim().toUpperCase(Locale.ROOT);
        // Cleartext is checked before Tracker, and Tracker before Abroad, so only the first match
        // is shown.
        if (!cleartext.isEmpty()) {
            badge = "Cleartext";
            detail = "Unencrypted port " + joinPorts(cleartext);
        } else if (!NetworkPrivacyAnalyzer.trackerHostnames(flow).isEmpty()) {
            badge = "Tracker";
            detail = "Advertising or analytics endpoint";
        } else if (country != null && userCountry != null && !userCountry.isEmpty() && !country.equals(userCountry)) {
            badge = "Abroad";
            detail = userCountry + " \u2192 " + country;
        }
        return new FlowAssessment(host == null ? "Unknown" : host, transport.toString(), badge, detail);
    }

    static String joinPorts(List ports) {
        StringBuilder text = new StringBuilder();
        for (Object port : ports) {
            text.append(text.length() == 0 ? "" : ", ").append(port);
        }
        return text.toString();
    }
}
