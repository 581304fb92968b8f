/*
 * Turns a session's per-destination connection records into a privacy summary.
 * buildObservedSignals walks every non-null ConnectionRecord once and fills per-tracker,
 * per-company and per-country accumulators. It then builds Finding objects from those
 * accumulators, derives an overall severity level, and computes a 5-100 score with a risk label.
 * Static helpers match hostnames against the sets filled in the static block, find CNAME targets
 * outside the requested host's registrable domain, pick cleartext TCP ports, and format sample
 * lines capped at five plus an overflow note. All state is static and read-only after class
 * initialisation, and byte and call totals go through saturatedAdd, so negative inputs count as
 * zero and sums stop at Long.MAX_VALUE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class NetworkPrivacyAnalyzer {

    /**
     * Ports that matchedPorts reports as cleartext. A connection qualifies only when its protocol
     * set is absent, empty or includes TCP.
     */
    public static final Set<Integer> cleartextPorts =
            Collections.unmodifiableSet(new HashSet<Integer>(Arrays.asList(80, 8080, 21, 23, 110, 143)));

    public NetworkPrivacyAnalyzer() {
    }

    /**
     * Hosts that isTrackerDomain matches both exactly and as a suffix after any dot, so any
     * subdomain of a listed entry also matches.
     */
    public static final Set trackerDomains;

    public static final Set trackerKeywords;

    public static final Set cloudProviderKeywords;

    /**
     * Whole DNS labels that isTrackerDomain treats as tracking. Every label except the last is
     * compared, so one such label anywhere before the top-level label is enough.
     */
    public static final Set trackerHostLabels;

    /**
     * Pieces of hyphenated labels that isTrackerDomain checks after splitting on '-'. For example,
     * the label "app-telemetry" yields the part "telemetry", which matches.
     */
    public static final Set trackerHostTokens;

    /**
     * Lowercase names that containsTrackerName looks for as bounded tokens inside attribution
     * company and raw-organisation strings. Entries with spaces or dots still match, as long as
     * the characters around the whole entry are not ASCII letters or digits.
     */
    public static final List trackerNames;

    static {
        trackerDomains = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                "doubleclick.net",
                "googlesyndication.com",
                "googleadservices.com",
                "google-analytics.com",
                "googletagmanager.com",
                "app-measurement.com",
                "admob.com",
                "adnxs.com",
                "applovin.com",
                "appsflyer.com",
                "adjust.com",
                "branch.io",
                "braze.com",
                "criteo.com",
                "criteo.net",
                "taboola.com",
                "outbrain.com",
                "magnite.com",
                "pubmatic.com",
                "openx.net",
                "rubiconproject.com",
                "demdex.net",
                "omtrdc.net",
                "scorecardresearch.com",
                "quantserve.com",
                "moatads.com",
                "adsrvr.org",
                "unityads.unity3d.com", // Unity ads
                "vungle.com",
                "ironsrc.com",
                "chartboost.com",
                "inmobi.com",
                "mopub.com",
                "flurry.com",
                "amazon-adsystem.com",
                "ads-twitter.com",
                "ads.linkedin.com",
                "snapads.com",
                "adcolony.com",
                "tapjoy.com",
                "fyber.com",
                "smaato.net",
                "smartadserver.com",
                "casalemedia.com",
                "indexww.com",
                "33across.com",
                "sharethrough.com",
                "triplelift.com",
                "bidswitch.net",
                "rlcdn.com",
                "liveramp.com",
                "bluekai.com",
                "krxd.net",
                "exelator.com",
                "tapad.com",
                "lotame.com",
                "mathtag.com",
                "advertising.com",
                "mixpanel.com",
                "segment.io",
                "segment.com",
                "amplitude.com",
                "sentry.io",
                "crashlytics.com",
                "firebaselogging.googleapis.com",
                "firebaselogging-pa.googleapis.com",
                "datadoghq.com",
                "newrelic.com",
                "nr-data.net",
                "bugsnag.com",
                "instabug.com",
                "fullstory.com",
                "hotjar.com",
                "heap.io",
                "heapanalytics.com",
                "kochava.com",
                "singular.net",
                "onesignal.com",
                "clevertap.com",
                "leanplum.com",
                "localytics.com",
                "urbanairship.com",
                "airship.com",
                "optimizely.com",
                "launchdarkly.com",
                "mparticle.com",
                "tealiumiq.com",
                "tiqcdn.com",
                "snowplowanalytics.com",
                "klaviyo.com",
                "intercom.io",
                "pendo.io",
                "graph.facebook.com",
                "graph.instagram.com",
                "pixel.facebook.com",
                "an.facebook.com",
                "connect.facebook.net",
                "analytics.twitter.com",
                "analytics.tiktok.com",
                "log-va.tiktokv.com",
                "mon.tiktokv.com",
                "tr.snapchat.com",
                "sc-analytics.snapchat.com",
                "px.ads.linkedin.com",
                "eulerian.net",
                "2o7.net",
                "adobedtm.com",
                "at-o.net"
        )));

        trackerKeywords = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                "doubleclick", "googlesyndication", "googleadservices", "admob", "adnxs",
                "applovin", "appsflyer", "adjust", "branch.io", "criteo", "taboola",
                "outbrain", "magnite", "pubmatic", "openx", "rubiconproject", "demdex",
                "omtrdc", "scorecardresearch", "quantserve", "moatads", "adsrvr",
                "unityads", "vungle", "ironsrc", "chartboost", "inmobi", "mopub",
                "flurry", "amazon-adsystem", "ads-twitter", "ads.linkedin",
                "snapads", "adcolony", "tapjoy", "fyber", "smaato", "smartadserver",
                "casalemedia", "indexww", "33across", "sharethrough", "triplelift",
                "bidswitch", "rlcdn", "liveramp", "bluekai", "krxd", "exelator",
                "tapad", "lotame", "mathtag", "advertising", "kochava", "singular",
                "eulerian", "2o7.net", "adobedtm",
                // Generic ad/tracking terms
                "ads", "adservice", "adserver", "adtrack", "pagead", "pagead2", "pixel"
        )));

        cloudProviderKeywords = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                "cloudfront", "cloudflare", "akamai", "fastly", "edgekey", "edgesuite",
                "azure", "amazonaws", "gstatic", "1e100.net",
                "googleapis", "bunnycdn", "stackpath",
                "google", "amazon", "microsoft", "oracle", "digitalocean", "hetzner", "ovh"
        )));

        trackerHostLabels = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                "analytics", "telemetry", "metrics", "adservice", "ads", "adserver", "adtrack",
                "tracker", "tracking", "pixel", "beacon", "beacons",
                "crashlytics", "crash", "crashes", "logging", "logs", "stats",
                "collector", "clickstream", "diagnostics", "pagead", "pagead2",
                "smetrics", "app-measurement", "device-metrics", "firebase"
        )));

        trackerHostTokens = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                "analytics", "telemetry", "metrics", "adservice", "crashlytics",
                "tracker", "tracking", "firebaselogging",
                "doubleclick", "googlesyndication", "googleadservices",
                "measurement"
        )));

        trackerNames = Collections.unmodifiableList(Arrays.asList(
                "doubleclick", "applovin", "appsflyer", "adjust", "mixpanel",
                "amplitude", "criteo", "taboola", "outbrain", "pubmatic", "magnite",
                "sentry", "datadog", "new relic", "braze", "scorecardresearch",
                "flurry", "inmobi", "unity ads", "branch metrics", "segment.io"
        ));
    }

    /**
     * User and destination country codes treated as inside the EEA for the Chapter V branch. GB is
     * tested separately beside this set, and a user in GB or in this set gets the transfer check.
     */
    public static final Set euCountryCodes =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                    "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
                    "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
                    "PL", "PT", "RO", "SK", "SI", "ES", "SE",
                    // Non-EU EEA members
                    "IS", "LI", "NO")));

    /**
     * Destination codes skipped, together with EEA members and GB, when counting transfers for a
     * user in the EEA or GB. They have no effect for any other user.
     */
    public static final Set adequateCountryCodes =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                    // Countries treated as having an EU adequacy decision
                    "AD", "AR", "CA", "CH", "FO", "GB", "GG", "IL", "IM", "JE",
                    "JP", "KR", "NZ", "UY")));

    /**
     * Steps run in a fixed order: clamp and filter the inputs, classify each connection once while
     * the maps fill, then add findings (cloaking, cleartext, tracking, cascades, breadth,
     * frequency, fan-out, jurisdiction, opaque), then sort and score. The summary keeps the
     * clamped caller totals, while percentages use the larger of those totals and the
     * per-connection sums.
     */
    public static SessionPrivacySummary buildObservedSignals(List connections, long totalBytesSent,
            long totalBytesReceived, long totalCalls, LocationFix userLocation) {
        // Negative caller totals are clamped to zero, so neither the summary nor the effective
        // totals computed later start below zero.
        totalBytesSent = Math.max(0L, totalBytesSent);
        totalBytesReceived = Math.max(0L, totalBytesReceived);
        totalCalls = Math.max(0L, totalCalls);

        // A null, blank or whitespace country becomes null; any other value is uppercased to line
        // up with the uppercase code sets and with countryCodeOf results. A lowercase "de"
        // therefore still selects the EEA branch.
        String localCountry = trimToNull(userLocation != null ? userLocation.countryCode : null);
        if (localCountry != null) {
            localCountry = localCountry.toUpperCase(Locale.ROOT);
        }

        // Null list entries are dropped here, so later loops can dereference records without
        // checks. observed.size() is the destination count reported in the summary.
        ArrayList observed = new ArrayList();
        if (connections != null) {
            for (int i = 0; i < connections.size(); i++) {
                ConnectionRecord c = (ConnectionRecord) connections.get(i);
                if (c != null) {
                    observed.add(c);
                }
            }
        }

        // With nothing observed, the summary carries the clamped caller totals, zero counts,
        // overall level 1, an empty finding list, score 100 and "Low Risk". None of the
        // classification below runs.
        if (observed.isEmpty()) {
            List empty = Collections.emptyList();
            return new SessionPrivacySummary(totalBytesSent, totalBytesReceived, totalCalls, 0, 0, 0,
                    localCountry, empty, empty, empty, 1, empty, 100, "Low Risk", 0, empty, 0);
        }

        // These maps are keyed by tracker name from each connection's trackers set. Bytes drive
        // topTrackers and the tracker count, hostnames drive the fan-out check, and company sets
        // drive the breadth and fan-out findings.
        HashMap trackerBytes = new HashMap();
        HashMap trackerCompanies = new HashMap();
        HashMap trackerConnections = new HashMap();
        HashMap companyBytes = new HashMap();
        // Per-tracker TrackerStats that later become AppCascade entries. Their LinkedHashSet
        // fields keep first-seen order until they are sorted for output.
        HashMap appCascadeMap = new HashMap();
        Set companySet = new LinkedHashSet();
        Set countrySet = new LinkedHashSet();
        // Distinct tracking endpoint keys across all connections. Its size is both the
        // trackingCount used in scoring and the endpoint count in the summary, so two connections
        // to the same cloaked domain count once.
        Set trackingEndpointSet = new LinkedHashSet();

        List cleartextConnections = new ArrayList();
        List cnameCloakingConnections = new ArrayList();
        List trackingConnections = new ArrayList();
        List highFrequencyConnections = new ArrayList();
        List unknownOrHighRiskConnections = new ArrayList();

        long aggregateBytes = 0L;
        long aggregateCalls = 0L;

        for (int i = 0; i < observed.size(); i++) {
            ConnectionRecord c = (ConnectionRecord) observed.get(i);
            // A connection's volume is bytes sent plus bytes received; the same sum is recomputed
            // wherever a sample line shows a connection's size.
            long bytes = saturatedAdd(c.bytesSent, c.getBytesReceived());
            DestinationAttribution attr = c.attribution;
            long callCount = c.calls;

            aggregateBytes = saturatedAdd(aggregateBytes, bytes);
            aggregateCalls = saturatedAdd(aggregateCalls, callCount);

            // The company is non-null only for a resolved attribution with a real name, so
            // placeholder or unresolved records add nothing to companySet or companyBytes.
            String company = resolvedCompany(attr);
            String country = countryCodeOf(attr);
            if (company != null) {
                companySet.add(company);
                Long currentCompanyBytes = (Long) companyBytes.get(company);
                companyBytes.put(company, saturatedAdd(currentCompanyBytes != null ? currentCompanyBytes : 0L, bytes));
            }
            if (country != null) {
                countrySet.add(country);
            }

            // Ports come back sorted ascending: a record with ports {8080, 80, 443} yields [80,
            // 8080] and is sampled as "TCP port 80/8080".
            List matchedPorts = matchedPorts(c);
            if (!matchedPorts.isEmpty()) {
                cleartextConnections.add(new PortObservation(c, matchedPorts));
            }

            // At most one cloak is kept per record, so the size of cnameCloakingConnections counts
            // connections, not CNAME targets.
            CnameCloak cloak = findCnameTracker(c);
            boolean isCnameCloaked = cloak != null;
            if (isCnameCloaked) {
                cnameCloakingConnections.add(cloak);
            }

            List trackerHosts = trackerHostnames(c);
            // A connection is a tracking endpoint when it is CNAME-cloaked, or when its CNAME
            // chain or its attribution names a tracker.
            boolean isTrackingEndpoint = isCnameCloaked || !trackerHosts.isEmpty();
            if (isTrackingEndpoint) {
                // The host list is never empty here. When the record is cloaked without matched
                // tracker hosts, it falls back to the cloak target, which is why the tracking
                // sample can read hosts.get(0) without a check.
                trackingConnections.add(new ConnectionGroup(c, isCnameCloaked && trackerHosts.isEmpty()
                        ? Collections.singletonList(cloak.target)
                        : trackerHosts));
                // The endpoint key is chosen in this order: cloaked registrable domain, then
                // resolved company, then the first matched tracker host, then the display
                // hostname. For example, an uncloaked record with company C and hosts
                // ["t.example.com"] is keyed C.
                String trackingEndpoint = isCnameCloaked ? cloak.domain : (company != null ? company : (trackerHosts != null && !trackerHosts.isEmpty() ? (String) trackerHosts.get(0) : displayHostname(c)));
                if (trackingEndpoint != null) {
                    trackingEndpointSet.add(trackingEndpoint);
                }
            }

            // Every tracker name on the record receives the record's full bytes and calls. A
            // record tagged with two trackers is therefore counted under both, and per-tracker
            // sums can exceed the session total.
            Set appTrackers = c.trackers;
            if (appTrackers != null) {
                for (Iterator tit = appTrackers.iterator(); tit.hasNext(); ) {
                    // Blank names are skipped, and the rest are trimmed before use as keys, so "
                    // X" and "X" merge into one tracker.
                    String trackerName = trimToNull((String) tit.next());
                    if (trackerName == null) {
                        continue;
                    }
                    Long currentTrackerBytes = (Long) trackerBytes.get(trackerName);
                    trackerBytes.put(trackerName, saturatedAdd(currentTrackerBytes != null ? currentTrackerBytes : 0L, bytes));

                    Set trackerConn = (Set) trackerConnections.get(trackerName);
                    if (trackerConn == null) {
                        trackerConn = new LinkedHashSet();
                        trackerConnections.put(trackerName, trackerConn);
                    }
                    // Keyed on the raw hostname rather than displayHostname, so the fan-out
                    // hostCount counts distinct record hostnames.
                    trackerConn.add(c.hostname);

                    if (company != null) {
                        Set trackerCompany = (Set) trackerCompanies.get(trackerName);
                        if (trackerCompany == null) {
                            trackerCompany = new LinkedHashSet();
                            trackerCompanies.put(trackerName, trackerCompany);
                        }
                        trackerCompany.add(company);
                    }

                    TrackerStats stats = (TrackerStats) appCascadeMap.get(trackerName);
                    if (stats == null) {
                        stats = new TrackerStats(trackerName);
                        appCascadeMap.put(trackerName, stats);
                    }
                    stats.bytes = saturatedAdd(stats.bytes, bytes);
                    stats.calls = saturatedAdd(stats.calls, callCount);
                    // For a tracking endpoint, the same key chosen above goes into the tracker's
                    // tracking set. Otherwise the resolved company goes into firstParty, and an
                    // unresolved non-tracking record adds to neither.
                    if (isTrackingEndpoint) {
                        String trackingEndpoint = isCnameCloaked ? cloak.domain : (company != null ? company : (trackerHosts != null && !trackerHosts.isEmpty() ? (String) trackerHosts.get(0) : displayHostname(c)));
                        if (trackingEndpoint != null) {
                            stats.tracking.add(trackingEndpoint);
                        }
                        if (isCnameCloaked) {
                            stats.dnsCloaking.add(cloak.host + " -> " + cloak.target);
                        }
                    } else if (company != null) {
                        stats.firstParty.add(company);
                    }
                }
            }

            // For example, 12 calls to any host qualify, and 6 calls to a tracking endpoint with
            // 200 bytes sent qualify. Six calls to a non-tracking host, or to a tracking endpoint
            // with nothing sent, do not.
            if (callCount >= 10L || (isTrackingEndpoint && callCount >= 5L && c.bytesSent > 0L)) {
                highFrequencyConnections.add(c);
            }

            // A record lands here when its attribution is missing, has status 3, or has status 2
            // with neither a usable company nor a country. resolvedCompany is called again rather
            // than reusing company, with the same result.
            if (attr == null || attr.status == 3 || (attr.status == 2 && resolvedCompany(attr) == null && countryCodeOf(attr) == null)) {
                unknownOrHighRiskConnections.add(c);
            }
        }

        long computedTotalBytes = saturatedAdd(totalBytesSent, totalBytesReceived);
        // Taking the maximum keeps each percentage denominator at least as large as the
        // per-connection sums. The tracking share, which sums a subset of the same records,
        // therefore stays at or below 100%.
        long effectiveTotalBytes = Math.max(computedTotalBytes, aggregateBytes);
        long effectiveTotalCalls = Math.max(totalCalls, aggregateCalls);

        // Distinct destination countries, sorted alphabetically. When the local country is
        // unknown, two or more of them trigger the multi-jurisdiction finding.
        ArrayList foundJurisdictions = new ArrayList(countrySet);
        Collections.sort(foundJurisdictions);

        List topTrackers = topKeys(trackerBytes);
        List topCompanies = topKeys(companyBytes);

        List appCascades;
        // Trackers with empty tracking and dnsCloaking sets are dropped here. Each kept cascade
        // gets case-insensitively sorted copies of its three sets, plus its byte and call totals.
        if (appCascadeMap.isEmpty()) {
            appCascades = Collections.emptyList();
        } else {
            List cascadeList = new ArrayList();
            for (Iterator it = appCascadeMap.values().iterator(); it.hasNext(); ) {
                TrackerStats stats = (TrackerStats) it.next();
                if (stats.tracking.isEmpty() && stats.dnsCloaking.isEmpty()) {
                    continue;
                }
                ArrayList firstParty = new ArrayList(stats.firstParty);
                Collections.sort(firstParty, String.CASE_INSENSITIVE_ORDER);
                ArrayList tracking = new ArrayList(stats.tracking);
                Collections.sort(tracking, String.CASE_INSENSITIVE_ORDER);
                ArrayList dnsCloaking = new ArrayList(stats.dnsCloaking);
                Collections.sort(dnsCloaking, String.CASE_INSENSITIVE_ORDER);
                cascadeList.add(new AppCascade(
                        stats.name,
                        firstParty,
                        tracking,
                        dnsCloaking,
                        stats.bytes,
                        stats.calls
                ));
            }
            // The order comes from CodedComparator with code 18; the cascade samples below take
            // the first five in this order.
            Collections.sort(cascadeList, new CodedComparator((byte) 18));
            appCascades = cascadeList.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(cascadeList);
        }

        List signals = new ArrayList();

        // Sample lines show up to five cloaked records, each as requested host, CNAME target,
        // attribution name and volume, with "+N more" added beyond five.
        if (!cnameCloakingConnections.isEmpty()) {
            ArrayList sampleCloaking = new ArrayList();
            int visible = Math.min(cnameCloakingConnections.size(), 5);
            for (int i = 0; i < visible; i++) {
                CnameCloak cloak = (CnameCloak) cnameCloakingConnections.get(i);
                ConnectionRecord c = cloak.connection;
                sampleCloaking.add(cloak.host + " -> CNAME -> " + cloak.target
                        + " (" + (c.attribution != null ? c.attribution.getDisplayName() : "Unknown") + ")"
                        + " \u00b7 " + Formatters.formatBytes(saturatedAdd(c.bytesSent, c.getBytesReceived())));
            }
            appendOverflowNote(sampleCloaking, cnameCloakingConnections.size(), visible);
            String cloakingDesc = "Observed " + cnameCloakingConnections.size()
                    + (cnameCloakingConnections.size() == 1 ? " domain resolving" : " domains resolving")
                    + " via DNS CNAME records to third-party tracking or analytics infrastructure "
                    + "while appearing as a different hostname. CNAME cloaking can mask third-party "
                    + "tracking behind first-party subdomains.";
            signals.add(new Finding(1, 3, "DNS CNAME Cloaking Detected", cloakingDesc, sampleCloaking));
        }

        // A single cleartext condition adds two findings that share the same sample list.
        if (!cleartextConnections.isEmpty()) {
            ArrayList sampleCleartext = new ArrayList();
            int visible = Math.min(cleartextConnections.size(), 5);
            for (int i = 0; i < visible; i++) {
                PortObservation e = (PortObservation) cleartextConnections.get(i);
                ConnectionRecord c = e.connection;
                StringBuilder portList = new StringBuilder();
                // A record's ports are joined with '/': [80, 8080] becomes "80/8080".
                for (int j = 0; j < e.ports.size(); j++) {
                    if (j > 0) {
                        portList.append('/');
                    }
                    portList.append(((Integer) e.ports.get(j)).intValue());
                }
                sampleCleartext.add(displayHostname(c)
                        + " (" + (c.attribution != null ? c.attribution.getDisplayName() : "Unknown") + ")"
                        + " \u00b7 TCP port " + portList.toString()
                        + " \u00b7 " + Formatters.formatBytes(saturatedAdd(c.bytesSent, c.getBytesReceived()))
                        + " (" + c.calls + (c.calls == 1 ? " call" : " calls") + ")");
            }
            appendOverflowNote(sampleCleartext, cleartextConnections.size(), visible);
            String cleartextDesc = "Observed " + cleartextConnections.size()
                    + (cleartextConnections.size() == 1 ? " destination" : " destinations")
                    + " using unencrypted TCP ports (such as HTTP port 80/8080)."
                    + " Any identifiers, cookies, session tokens, or form data sent in cleartext can be"
                    + " read or modified on intermediate networks.";
            signals.add(new Finding(1, 3, "Unencrypted Cleartext Traffic Detected", cleartextDesc, sampleCleartext));
            signals.add(new Finding(3, 3, "Insecure Transmission Risk (GDPR Art. 32)",
                    "Unencrypted network connections may fall short of security-of-processing and encryption-in-transit expectations under GDPR Art. 32 and comparable local data protection mandates.",
                    sampleCleartext));
        }

        // Declared outside the block because the scoring section reuses it; it stays 0 when there
        // are no tracking connections.
        long trackingBytes = 0L;
        if (!trackingConnections.isEmpty()) {
            long trackingCalls = 0L;
            for (int i = 0; i < trackingConnections.size(); i++) {
                ConnectionRecord c = ((ConnectionGroup) trackingConnections.get(i)).connection;
                trackingBytes = saturatedAdd(trackingBytes, saturatedAdd(c.bytesSent, c.getBytesReceived()));
                trackingCalls = saturatedAdd(trackingCalls, c.calls);
            }
            // Severity is 3 with at least three tracking connections, at least 51200 bytes (50 ×
            // 1024) or at least ten calls. For example, two connections totalling 40000 bytes over
            // 7 calls give 2. This counts records, unlike the de-duplicated endpoint set used for
            // scoring.
            int severity = trackingConnections.size() >= 3 || trackingBytes >= 51200L || trackingCalls >= 10L ? 3 : 2;
            ArrayList sampleTrackers = new ArrayList();
            int visible = Math.min(trackingConnections.size(), 5);
            for (int i = 0; i < visible; i++) {
                ConnectionGroup e = (ConnectionGroup) trackingConnections.get(i);
                ConnectionRecord c = e.connection;
                String host = (String) e.hosts.get(0);
                sampleTrackers.add(host + " (" + (c.attribution != null ? c.attribution.getDisplayName() : "Unknown") + ")"
                        + " \u00b7 " + Formatters.formatBytes(saturatedAdd(c.bytesSent, c.getBytesReceived()))
                        + " \u00b7 " + c.calls + (c.calls == 1 ? " call" : " calls"));
            }
            appendOverflowNote(sampleTrackers, trackingConnections.size(), visible);
            String advertisingDesc = "Detected traffic to " + trackingConnections.size()
                    + (trackingConnections.size() == 1 ? " tracking or telemetry endpoint" : " tracking or telemetry endpoints")
                    + " (" + Formatters.formatBytes(trackingBytes) + ", " + trackingCalls + (trackingCalls == 1 ? " call" : " calls") + "). These services commonly collect IP addresses,"
                    + " device or advertising identifiers, and behavioral telemetry.";
            signals.add(new Finding(1, severity, "Telemetry, Analytics & Ad-Tech Endpoints", advertisingDesc, sampleTrackers));

            // Example: 30000 tracking bytes out of 100000 effective bytes is 30%, which alone
            // gives volume severity 3. The calls share only counts when at least five tracking
            // calls back it, so 2 of 4 calls (50%) stays at 2.
            double bytesPct = effectiveTotalBytes > 0L ? (trackingBytes * 100.0) / (double) effectiveTotalBytes : 0.0;
            double callsPct = effectiveTotalCalls > 0L ? (trackingCalls * 100.0) / (double) effectiveTotalCalls : 0.0;
            boolean highTrackingVolume = bytesPct >= 25.0 || (callsPct >= 30.0 && trackingCalls >= 5L);
            int volumeSeverity = highTrackingVolume ? 3 : 2;

            // Locale.US fixes the decimal point in the percentage, whatever the device default is.
            String volumeDesc = String.format(java.util.Locale.US,
                    "Observed %s (%.1f%% of session bytes) across %d %s sent to advertising, analytics, "
                    + "or telemetry endpoints that are often non-essential to core app functionality.",
                    Formatters.formatBytes(trackingBytes), bytesPct, trackingCalls, trackingCalls == 1 ? "call" : "calls");
            signals.add(new Finding(2, volumeSeverity, "Advertising, Tracking & Non-Essential Telemetry Volume", volumeDesc, sampleTrackers));
            signals.add(new Finding(3, 2, "Tracking & Analytics Consent Expectation",
                    "Third-party advertising, analytics, and behavioral telemetry endpoints typically require explicit prior consent under GDPR Art. 6(1)(a) / Art. 7 and the ePrivacy Directive, or opt-out controls under local privacy laws.",
                    sampleTrackers));
        }

        // Collects cascades whose thirdParty list has two or more entries. It also tracks the
        // largest such count and whether any of them has a non-empty primary list; both feed the
        // severity and the cascade points.
        List multiCompanyCascades = new ArrayList();
        int maxCascadeCompanies = 0;
        boolean hasPrimaryInMultiCompanyCascade = false;

        for (int i = 0; i < appCascades.size(); i++) {
            AppCascade cascade = (AppCascade) appCascades.get(i);
            int totalCompanies = cascade.thirdParty.size();
            if (totalCompanies >= 2) {
                multiCompanyCascades.add(cascade);
                if (totalCompanies > maxCascadeCompanies) {
                    maxCascadeCompanies = totalCompanies;
                }
                if (!cascade.primary.isEmpty()) {
                    hasPrimaryInMultiCompanyCascade = true;
                }
            }
        }

        if (!multiCompanyCascades.isEmpty()) {
            // Severity drops to 2 only when no collected cascade has primary entries and none
            // reaches three third-party entries; otherwise it is 3.
            int severity = !hasPrimaryInMultiCompanyCascade && maxCascadeCompanies < 3 ? 2 : 3;
            String desc = "Observed " + multiCompanyCascades.size() + (multiCompanyCascades.size() == 1 ? " app" : " apps")
                    + " contacting multiple third-party trackers or CNAME-cloaked endpoints alongside primary services."
                    + " On-device capture observes all third-party and CNAME-cloaked calls originating from the phone,"
                    + " whereas server-to-server backend forwarding outside the phone cannot be observed.";

            ArrayList sampleCtx = new ArrayList();
            int visible = Math.min(multiCompanyCascades.size(), 5);
            for (int i = 0; i < visible; i++) {
                AppCascade cascade = (AppCascade) multiCompanyCascades.get(i);
                List thirdPartyList = cascade.thirdParty;
                List trackingList = cascade.cloaked;
                // Duplicate third-party entries collapse in this set. joinLimited then shows up to
                // three names, sorted case-insensitively, with "+N" for the rest.
                Set totalDomains = new LinkedHashSet(thirdPartyList);

                StringBuilder ctx = new StringBuilder(cascade.app);
                ctx.append(": ").append(cascade.primary.size()).append(" primary, ");
                ctx.append(cascade.thirdParty.size()).append(" third-party");
                if (!totalDomains.isEmpty()) {
                    ctx.append(" (").append(joinLimited(totalDomains, 3)).append(')');
                }
                if (!trackingList.isEmpty()) {
                    ctx.append(" \u00b7 ").append(trackingList.size()).append(" cloaked");
                }
                sampleCtx.add(ctx.toString());
            }
            appendOverflowNote(sampleCtx, multiCompanyCascades.size(), visible);
            signals.add(new Finding(1, severity,
                    "Third-Party Sharing Cascade", desc, sampleCtx));
        }

        // The largest number of distinct resolved companies seen under any one tracker name.
        // Trackers whose records never resolved a company have no entry and do not count.
        int maxCompaniesPerTracker = 0;
        for (Iterator it = trackerCompanies.values().iterator(); it.hasNext(); ) {
            Set s = (Set) it.next();
            if (s.size() > maxCompaniesPerTracker) {
                maxCompaniesPerTracker = s.size();
            }
        }
        int totalDistinctCompanies = companySet.size();
        // Example: four distinct companies trigger the finding at severity 1. Five companies, or
        // one tracker spanning four companies, raise it to 2.
        boolean multiCompanyDataCollection = totalDistinctCompanies >= 3 || maxCompaniesPerTracker >= 3;
        if (multiCompanyDataCollection) {
            int breadthSeverity = totalDistinctCompanies >= 5 || maxCompaniesPerTracker >= 4 ? 2 : 1;
            List sampleContext = new ArrayList();
            // The first context line lists up to five companies, sorted case-insensitively, with
            // "+N more". Up to four further lines follow for trackers that each reached three or
            // more companies, taken in case-insensitive name order.
            List allCompanies = new ArrayList(companySet);
            Collections.sort(allCompanies, String.CASE_INSENSITIVE_ORDER);
            int shownCompanies = Math.min(allCompanies.size(), 5);
            StringBuilder listLine = new StringBuilder("Companies (" + allCompanies.size() + "): ");
            for (int i = 0; i < shownCompanies; i++) {
                if (i > 0) {
                    listLine.append(", ");
                }
                listLine.append((String) allCompanies.get(i));
            }
            if (allCompanies.size() > shownCompanies) {
                listLine.append(" +").append(allCompanies.size() - shownCompanies).append(" more");
            }
            sampleContext.add(listLine.toString());

            List sortedTrackers = new ArrayList(trackerCompanies.keySet());
            Collections.sort(sortedTrackers, String.CASE_INSENSITIVE_ORDER);
            int samples = 0;
            for (int i = 0; i < sortedTrackers.size() && samples < 4; i++) {
                String keyword = (String) sortedTrackers.get(i);
                Set data = (Set) trackerCompanies.get(keyword);
                if (data != null && data.size() >= 3) {
                    sampleContext.add(keyword + " contacted " + data.size()
                            + " companies (" + joinLimited(data, 4) + ")");
                    samples++;
                }
            }

            String breadthDesc = "Traffic contacted " + totalDistinctCompanies
                    + " distinct companies during this session. Under GDPR Art. 4(1) and"
                    + " similar frameworks, IP addresses and connection metadata shared across"
                    + " third parties can constitute personal data.";
            signals.add(new Finding(1, breadthSeverity,
                    "Broad Multi-Company Metadata Sharing", breadthDesc, sampleContext));
        }

        if (!highFrequencyConnections.isEmpty()) {
            ArrayList sampleFrequency = new ArrayList();
            int visible = Math.min(highFrequencyConnections.size(), 5);
            for (int i = 0; i < visible; i++) {
                ConnectionRecord c = (ConnectionRecord) highFrequencyConnections.get(i);
                sampleFrequency.add(displayHostname(c)
                        + " (" + (c.attribution != null ? c.attribution.getDisplayName() : "Unknown") + ")"
                        + " \u00b7 " + c.calls + " calls \u00b7 " + Formatters.formatBytes(c.bytesSent) + " sent");
            }
            appendOverflowNote(sampleFrequency, highFrequencyConnections.size(), visible);
            String frequencyDesc = "Detected " + highFrequencyConnections.size()
                    + (highFrequencyConnections.size() == 1 ? " destination" : " destinations")
                    + " receiving repeated high-frequency calls, which can indicate periodic background"
                    + " polling, telemetry beacons, or aggressive sync.";
            signals.add(new Finding(2, 2, "High-Frequency Background Beaconing / Repeated Calls", frequencyDesc, sampleFrequency));
        }

        // A tracker qualifies for fan-out with three or more companies or five or more distinct
        // hostnames; for example, six hostnames under one company qualify.
        List potentialDistributed = new ArrayList();
        for (Iterator it = trackerConnections.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            String trackerName = (String) e.getKey();
            Set trackerHosts = (Set) e.getValue();
            Set distinctCompanies = (Set) trackerCompanies.get(trackerName);
            int companyCount = distinctCompanies != null ? distinctCompanies.size() : 0;
            int hostCount = trackerHosts != null ? trackerHosts.size() : 0;

            if (companyCount >= 3 || hostCount >= 5) {
                potentialDistributed.add(new CompanySpread(trackerName, companyCount, hostCount, distinctCompanies));
            }
        }
        // CodedComparator with code 19 orders the qualifying entries before the first five become
        // sample lines.
        Collections.sort(potentialDistributed, new CodedComparator((byte) 19));

        if (!potentialDistributed.isEmpty()) {
            ArrayList sampleDistributed = new ArrayList();
            int visible = Math.min(potentialDistributed.size(), 5);
            for (int i = 0; i < visible; i++) {
                CompanySpread spread = (CompanySpread) potentialDistributed.get(i);
                StringBuilder line = new StringBuilder();
                line.append(spread.app).append(": ")
                        .append(spread.companyCount).append(spread.companyCount == 1 ? " company" : " companies")
                        .append(", ").append(spread.serverCount).append(spread.serverCount == 1 ? " server" : " servers");
                if (spread.companies != null && !spread.companies.isEmpty()) {
                    line.append(" (").append(joinLimited(spread.companies, 4)).append(')');
                }
                sampleDistributed.add(line.toString());
            }
            appendOverflowNote(sampleDistributed, potentialDistributed.size(), visible);
            signals.add(new Finding(2, 2, "Multi-Vendor App Fan-Out", "One or more apps contacted numerous distinct companies or external servers during this session, suggesting embedded third-party SDKs or broad external data sharing.", sampleDistributed));
        }

        Finding jurisdictionFinding = null;
        if (localCountry != null) {
            // A GB user goes through the EEA branch, but with UK GDPR wording in the title and
            // text.
            boolean userInUk = "GB".equals(localCountry);
            boolean userInEu = euCountryCodes.contains(localCountry) || userInUk;
            if (userInEu) {
                // Chapter V transfer to a non-EEA, non-adequate country.
                ArrayList sampleTransfer = new ArrayList();
                long transferBytes = 0L;
                long transferCalls = 0L;
                boolean hasTrackerHost = false;
                Set transferCountries = new LinkedHashSet();
                for (int i = 0; i < observed.size(); i++) {
                    ConnectionRecord c = (ConnectionRecord) observed.get(i);
                    String cc = countryCodeOf(c.attribution);
                    // Destinations with no country, or in the EEA set, GB or the adequate set, are
                    // skipped; every other destination counts as a transfer.
                    if (cc == null || euCountryCodes.contains(cc) || "GB".equals(cc) || adequateCountryCodes.contains(cc)) {
                        continue;
                    }
                    sampleTransfer.add(c);
                    transferCountries.add(cc);
                    transferBytes = saturatedAdd(transferBytes, saturatedAdd(c.bytesSent, c.getBytesReceived()));
                    transferCalls = saturatedAdd(transferCalls, c.calls);
                    if (!trackerHostnames(c).isEmpty()) {
                        hasTrackerHost = true;
                    }
                }
                if (!sampleTransfer.isEmpty()) {
                    // Example: one destination country, 8000 bytes over 2 calls and no tracker
                    // hostname give 2. A third call, a total of 10240 bytes, a second country, or
                    // a tracker hostname on any counted record gives 3.
                    int severity = transferCountries.size() >= 2
                            || transferBytes >= 10240L || transferCalls >= 3L
                            || hasTrackerHost
                            ? 3 : 2;
                    String chLabel = userInUk ? "UK GDPR" : "GDPR";
                    String chTitle = userInUk
                            ? "Potential UK GDPR Cross-Border Transfer (Ch. V)"
                            : "Potential GDPR Cross-Border Transfer (Ch. V)";
                    ArrayList sortedTransfer = new ArrayList(transferCountries);
                    Collections.sort(sortedTransfer, String.CASE_INSENSITIVE_ORDER);
                    String transferDesc = "Observed " + Formatters.formatBytes(transferBytes) + " across "
                            + transferCalls + (transferCalls == 1 ? " call" : " calls")
                            + " routed from " + localCountry
                            + " to non-EEA/non-unconditionally-adequate jurisdictions ("
                            + joinWithComma(sortedTransfer) + "). Under " + chLabel
                            + " Chapter V, transfers to such countries (including US entities unless EU-US Data Privacy Framework certified)"
                            + " require valid transfer safeguards such as SCCs or Art. 49 derogations.";
                    jurisdictionFinding = new Finding(3, severity, chTitle, transferDesc,
                            summarizeByCountry(sampleTransfer));
                }
            } else {
                // Non-EEA user: report destinations outside the local country under the local framework.
                String lawName;
                if (localCountry == null) {
                        lawName = "applicable local data protection regulations";
                } else {
                    // Only these codes get a named law; every other country code uses the generic
                    // wording.
                    switch (localCountry) {
                        case "AU": lawName = "Australia Privacy Act"; break;
                        case "BR": lawName = "Brazil LGPD"; break;
                        case "CA": lawName = "Canada PIPEDA"; break;
                        case "CH": lawName = "Swiss FADP"; break;
                        case "IN": lawName = "India DPDP Act"; break;
                        case "JP": lawName = "Japan APPI"; break;
                        case "KR": lawName = "South Korea PIPA"; break;
                        case "SG": lawName = "Singapore PDPA"; break;
                        case "US": lawName = "CCPA/CPRA and US state privacy laws"; break;
                        default:   lawName = "applicable local data protection regulations"; break;
                    }
                }
                ArrayList sampleForeign = new ArrayList();
                long foreignBytes = 0L;
                long foreignCalls = 0L;
                Set foreignCountries = new LinkedHashSet();
                // Any destination whose known country differs from the user's counts as foreign.
                // There is no adequacy exemption in this branch.
                for (int i = 0; i < observed.size(); i++) {
                    ConnectionRecord c = (ConnectionRecord) observed.get(i);
                    String cc = countryCodeOf(c.attribution);
                    if (cc == null || cc.equals(localCountry)) {
                        continue;
                    }
                    sampleForeign.add(c);
                    foreignCountries.add(cc);
                    foreignBytes = saturatedAdd(foreignBytes, saturatedAdd(c.bytesSent, c.getBytesReceived()));
                    foreignCalls = saturatedAdd(foreignCalls, c.calls);
                }
                if (!sampleForeign.isEmpty()) {
                    ArrayList sortedForeign = new ArrayList(foreignCountries);
                    Collections.sort(sortedForeign, String.CASE_INSENSITIVE_ORDER);
                    String foreignDesc = "Observed " + Formatters.formatBytes(foreignBytes) + " across "
                            + foreignCalls + (foreignCalls == 1 ? " call" : " calls")
                            + " routed from " + localCountry + " to foreign jurisdictions ("
                            + joinWithComma(sortedForeign) + "). Cross-border transfers may be"
                            + " subject to disclosure, consent, or transfer rules under "
                            + lawName + ".";
                    jurisdictionFinding = new Finding(3, 2,
                            "Cross-Border International Data Transfer", foreignDesc,
                            summarizeByCountry(sampleForeign));
                }
            }
        } else if (foundJurisdictions.size() >= 2) {
            // Local country unknown: only note that traffic spanned several countries.
            int severity = foundJurisdictions.size() >= 3 ? 2 : 1;
            String multiJurDesc = "Traffic reached " + foundJurisdictions.size() + " distinct countries ("
                    + joinWithComma(foundJurisdictions) + ") while your local country code was unavailable."
                    + " Multi-jurisdiction routing may involve cross-border transfers under GDPR or local privacy regulations.";
            // The sample lines summarise every observed record by country, not only records from a
            // particular country.
            jurisdictionFinding = new Finding(3, severity, "Multi-Jurisdiction Data Routing Observed", multiJurDesc,
                    summarizeByCountry(observed));
        }

        // At most one jurisdiction finding is added. It is also kept to derive
        // jurisdictionRiskRank below.
        if (jurisdictionFinding != null) {
            signals.add(jurisdictionFinding);
        }
        // These sample lines use the raw hostname rather than displayHostname.
        if (!unknownOrHighRiskConnections.isEmpty()) {
            ArrayList sampleUnknown = new ArrayList();
            int visible = Math.min(unknownOrHighRiskConnections.size(), 5);
            for (int i = 0; i < visible; i++) {
                ConnectionRecord c = (ConnectionRecord) unknownOrHighRiskConnections.get(i);
                sampleUnknown.add(c.hostname + " \u00b7 " + Formatters.formatBytes(saturatedAdd(c.bytesSent, c.getBytesReceived()))
                        + " \u00b7 " + c.calls + (c.calls == 1 ? " call" : " calls"));
            }
            appendOverflowNote(sampleUnknown, unknownOrHighRiskConnections.size(), visible);
            String unknownDesc = "Observed " + unknownOrHighRiskConnections.size()
                    + (unknownOrHighRiskConnections.size() == 1 ? " destination" : " destinations")
                    + " whose organization or country could not be verified via public IP metadata,"
                    + " limiting transparency into the data recipient.";
            signals.add(new Finding(3, 1, "Unresolved / Opaque Destinations", unknownDesc, sampleUnknown));
        }

        // When no condition fired, one finding with the session totals is added, so the list is
        // never empty for a non-empty session.
        if (signals.isEmpty()) {
            List sampleClean = Collections.singletonList(
                    "Observed destinations: " + observed.size()
                            + " \u00b7 Calls: " + effectiveTotalCalls
                            + " \u00b7 Total volume: " + Formatters.formatBytes(effectiveTotalBytes));
            signals.add(new Finding(3, 1,
                    "No major metadata risk indicators detected",
                    "Observed connections used standard non-cleartext ports with no matched ad-tech/telemetry domains "
                            + "or flagged cross-border transfers in observed network metadata.",
                    sampleClean));
        }

        // Signals are sorted before the summary receives them. The level loop takes the maximum by
        // Checks.ordinalOf, so its result does not depend on this order.
        Collections.sort(signals, findingComparator);
        // Starts at 1 and is replaced by any finding severity that Checks.ordinalOf ranks higher;
        // severity 0 is ignored.
        int overallLevel = 1;
        for (int i = 0; i < signals.size(); i++) {
            int level = ((Finding) signals.get(i)).severity;
            if (level != 0) {
                if (Checks.ordinalOf(overallLevel) < Checks.ordinalOf(level)) {
                    overallLevel = level;
                }
            }
        }

        // Rank is 3 when a local country is known and the jurisdiction finding has severity 3, and
        // 2 for any other finding with a known country. It is 1 for the multi-jurisdiction
        // finding, and 0 when no jurisdiction finding was added.
        int jurisdictionRiskRank = jurisdictionFinding != null
            ? (localCountry == null ? 1 : (jurisdictionFinding.severity == 3 ? 3 : 2))
            : 0;

        int cleartextCount = cleartextConnections.size();
        int cnameCount = cnameCloakingConnections.size();
        int trackingCount = trackingEndpointSet.size();
        int appCascadeCount = multiCompanyCascades.size();
        boolean hasHighFrequencyEndpoints = !highFrequencyConnections.isEmpty();

        // Points are capped per condition: cloaking 35, cleartext 32, tracking 25 plus 5 when
        // tracking bytes reach 25%, cascades 8 or 12, jurisdiction 4, 7 or 12, high frequency 3.
        // The largest possible total, 124, hits the floor score of 5.
        int riskPoints = 0;
        if (cnameCount > 0) {
            // Example: two cloaked connections give min(35, 18 + 8) = 26, and five give min(35,
            // 50) = 35.
            riskPoints += Math.min(35, 18 + Math.max(0, cnameCount - 1) * 8);
        }
        if (cleartextCount > 0) {
            riskPoints += Math.min(32, 18 + Math.max(0, cleartextCount - 1) * 7);
        }
        if (trackingCount > 0) {
            // Uses de-duplicated endpoints: three distinct endpoints give min(25, 24) = 24, and
            // four or more give the cap of 25.
            riskPoints += Math.min(25, trackingCount * 8);
            double trackingBytesPct = effectiveTotalBytes > 0L ? (trackingBytes * 100.0) / (double) effectiveTotalBytes : 0.0;
            if (trackingBytesPct >= 25.0) {
                riskPoints += 5;
            }
        }
        if (appCascadeCount > 0) {
            // Gives 8 points only when a single cascade qualifies and it has fewer than four
            // third-party entries. Two cascades, or one with four or more entries, give 12.
            int cascadePoints = (maxCascadeCompanies < 4 && appCascadeCount < 2) ? 8 : 12;
            riskPoints += cascadePoints;
        }
        if (jurisdictionRiskRank == 3) {
            riskPoints += 12;
        } else if (jurisdictionRiskRank == 2) {
            riskPoints += 7;
        } else if (jurisdictionRiskRank == 1) {
            riskPoints += 4;
        }
        if (hasHighFrequencyEndpoints) {
            riskPoints += 3;
        }

        // Zero points keeps 100; otherwise the score is 100 minus the points, clamped to 5..100.
        // Example: two cloaked connections (26), one cleartext destination (18) and four tracking
        // endpoints (25) total 69, giving 31.
        int riskScoreValue = riskPoints == 0 ? 100 : Math.max(5, Math.min(100, 100 - riskPoints));
        String riskLabel;
        // The checks run in order, so cloaking can force Critical: two cloaked connections always
        // do, and one does when the score is below 60. Otherwise High needs a score below 65 or
        // overall level 3, and Moderate needs below 85 or level 2. Example: score 92 at level 2 is
        // Moderate.
        if (riskScoreValue < 45 || cnameCount >= 2 || (cnameCount > 0 && riskScoreValue < 60)) {
            riskLabel = "Critical Risk";
        } else if (riskScoreValue < 65 || overallLevel == 3) {
            riskLabel = "High Risk";
        } else if (riskScoreValue < 85 || overallLevel == 2) {
            riskLabel = "Moderate Risk";
        } else {
            riskLabel = "Low Risk";
        }

        // The summary receives the clamped caller totals, not the effective ones. The tracker
        // count is the number of distinct tracker names, and the last value counts cloaked
        // connections.
        return new SessionPrivacySummary(
            totalBytesSent,
            totalBytesReceived,
            totalCalls,
            observed.size(),
            trackerBytes.size(),
            totalDistinctCompanies,
            localCountry,
            foundJurisdictions,
            topTrackers,
            topCompanies,
            overallLevel,
            signals,
            riskScoreValue,
            riskLabel,
            trackingEndpointSet.size(),
            appCascades,
            cnameCloakingConnections.size()
        );
    }

    /**
     * A comparator built once with code 17 and shared for ordering the findings list.
     */
    public static final CodedComparator findingComparator = new CodedComparator((byte) 17);

    /**
     * Adds a line only when items were cut: 8 total with 5 rendered appends "+3 more", and 5 of 5
     * adds nothing.
     */
    public static void appendOverflowNote(ArrayList notes, int totalCount, int renderedCount) {
        if (totalCount > renderedCount) {
            notes.add("+" + (totalCount - renderedCount) + " more");
        }
    }

    // True if token occurs in hostnameLower bounded on both sides by non-alphanumeric characters.
    public static boolean containsToken(String hostnameLower, String token) {
        // After each rejected hit the search restarts one character later, so every occurrence is
        // tried: in "adjustable adjust" the first hit fails the end boundary and the second
        // succeeds. Only ASCII lowercase letters and digits block a boundary, so uppercase input
        // must be lowercased first.
        int idx = hostnameLower.indexOf(token);
        while (idx >= 0) {
            boolean startBoundary = idx == 0
                    || (!(hostnameLower.charAt(idx - 1) >= 'a' && hostnameLower.charAt(idx - 1) <= 'z')
                    && !(hostnameLower.charAt(idx - 1) >= '0' && hostnameLower.charAt(idx - 1) <= '9'));
            int end = idx + token.length();
            boolean endBoundary = end >= hostnameLower.length()
                    || (!(hostnameLower.charAt(end) >= 'a' && hostnameLower.charAt(end) <= 'z')
                    && !(hostnameLower.charAt(end) >= '0' && hostnameLower.charAt(end) <= '9'));
            if (startBoundary && endBoundary) {
                return true;
            }
            idx = hostnameLower.indexOf(token, idx + 1);
        }
        return false;
    }

    /**
     * Uses the same trimming and uppercasing as the user's country. A missing, blank or whitespace
     * code yields null and is treated as unknown everywhere.
     */
    public static String countryCodeOf(DestinationAttribution attr) {
        if (attr == null) {
            return null;
        }
        String code = trimToNull(attr.countryCode);
        return code == null ? null : code.toUpperCase(Locale.ROOT);
    }

    /**
     * Only status 2 attributions yield a company. The placeholders "Unknown" and "Resolving..."
     * are rejected in any letter case, so callers can treat any non-null result as a real name.
     */
    public static String resolvedCompany(DestinationAttribution attr) {
        if (attr == null || attr.status != 2) {
            return null;
        }
        String company = trimToNull(attr.companyName);
        if (company == null || "Unknown".equalsIgnoreCase(company) || "Resolving...".equalsIgnoreCase(company)) {
            return null;
        }
        return company;
    }

    /**
     * Absent or empty port sets match nothing. A non-empty protocol set without TCP also matches
     * nothing, while an absent or empty protocol set is allowed through.
     */
    public static List matchedPorts(ConnectionRecord c) {
        Set ports = c.ports;
        if (ports == null || ports.isEmpty()) {
            return Collections.emptyList();
        }
        Set protocols = c.protocols;
        if (protocols != null && !protocols.isEmpty() && !protocols.contains(TransportProtocol.TCP)) {
            return Collections.emptyList();
        }
        List matched = new ArrayList();
        for (Iterator it = ports.iterator(); it.hasNext(); ) {
            Integer port = (Integer) it.next();
            if (port != null && cleartextPorts.contains(port)) {
                matched.add(port);
            }
        }
        Collections.sort(matched);
        return matched;
    }

    /**
     * The first normalised chain entry is taken as the requested host, and the registrable domains
     * of all chain entries are the domains a target must leave. Targets are tried in set iteration
     * order, and the first tracker-listed target outside those domains wins.
     */
    public static CnameCloak findCnameTracker(ConnectionRecord c) {
        Set targets = c.cnameTargets;
        if (targets == null || targets.isEmpty()) {
            return null;
        }
        Set chain = c.cnameChain;
        Set allowedDomains = new HashSet();
        String requestedHost = null;
        if (chain != null) {
            for (Iterator it = chain.iterator(); it.hasNext(); ) {
                String raw = normalizeHostname((String) it.next());
                if (raw == null) {
                    continue;
                }
                if (requestedHost == null) {
                    requestedHost = raw;
                }
                String domain = OwnerNameUtils.registrableDomain(raw);
                if (domain != null) {
                    allowedDomains.add(domain);
                }
            }
        }
        if (requestedHost == null) {
            requestedHost = c.hostname;
        }

        for (Iterator it = targets.iterator(); it.hasNext(); ) {
            String resolved = normalizeHostname((String) it.next());
            if (resolved == null || !isTrackerDomain(resolved)) {
                continue;
            }
            String resolvedDomain = OwnerNameUtils.registrableDomain(resolved);
            // With no chain domains, any tracker target counts as external. A target whose
            // registrable domain is null counts only in that case. A target that registrableDomain
            // maps to the same domain as a chain entry is skipped.
            boolean externalTarget = allowedDomains.isEmpty()
                    || (resolvedDomain != null && !allowedDomains.contains(resolvedDomain));
            if (!externalTarget) {
                continue;
            }
            // The cloak's domain is the target's registrable domain when one exists, otherwise the
            // full target host. This is the endpoint key used in tracking counts.
            return new CnameCloak(c, requestedHost, resolved, resolvedDomain != null ? resolvedDomain : resolved);
        }
        return null;
    }

    /**
     * Chain hosts flagged by isTrackerDomain come first, in chain order and de-duplicated. The
     * attribution fallback runs only when none match, and it adds at most one name.
     */
    public static List trackerHostnames(ConnectionRecord c) {
        Set result = new LinkedHashSet();

        Set chain = c.cnameChain;
        if (chain != null) {
            for (Iterator it = chain.iterator(); it.hasNext(); ) {
                String raw = normalizeHostname((String) it.next());
                if (raw != null && isTrackerDomain(raw)) {
                    result.add(raw);
                }
            }
        }

        if (result.isEmpty()) {
            DestinationAttribution attr = c.attribution;
            if (attr != null) {
                String company = trimToNull(attr.companyName);
                String rawOrg = trimToNull(attr.rawOrg);
                String trackerName = null;

                // The company is checked before the raw organisation. Even when the raw
                // organisation matches, the name reported is the company when one exists.
                if (company != null && containsTrackerName(company)) {
                    trackerName = company;
                } else if (rawOrg != null && containsTrackerName(rawOrg)) {
                    trackerName = company != null ? company : rawOrg;
                }

                if (trackerName != null) {
                    result.add(trackerName);
                }
            }
        }

        if (result.isEmpty()) {
            return Collections.emptyList();
        }
        return new ArrayList(result);
    }

    /**
     * The value must be non-null. It is lowercased before matching because containsToken treats
     * uppercase letters as boundaries.
     */
    public static boolean containsTrackerName(String value) {
        String lower = value.toLowerCase(Locale.ROOT);
        for (int i = 0; i < trackerNames.size(); i++) {
            String name = (String) trackerNames.get(i);
            if (containsToken(lower, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records without a known country are left out entirely. The rest are grouped per country,
     * ordered with CodedComparator code 20, and the first five become lines with up to three
     * companies or "Unresolved", plus bytes and calls.
     */
    public static ArrayList summarizeByCountry(ArrayList connections) {
        Map byCountry = new HashMap();
        for (int i = 0; i < connections.size(); i++) {
            ConnectionRecord c = (ConnectionRecord) connections.get(i);
            String cc = countryCodeOf(c.attribution);
            if (cc == null) {
                continue;
            }
            CountryStats stats = (CountryStats) byCountry.get(cc);
            if (stats == null) {
                stats = new CountryStats(cc);
                byCountry.put(cc, stats);
            }
            stats.bytes = saturatedAdd(stats.bytes, saturatedAdd(c.bytesSent, c.getBytesReceived()));
            stats.calls = saturatedAdd(stats.calls, c.calls);
            String company = resolvedCompany(c.attribution);
            if (company != null) {
                stats.companies.add(company);
            }
        }

        List summaries = new ArrayList(byCountry.values());
        Collections.sort(summaries, new CodedComparator((byte) 20));

        ArrayList lines = new ArrayList();
        int visible = Math.min(summaries.size(), 5);
        for (int i = 0; i < visible; i++) {
            CountryStats s = (CountryStats) summaries.get(i);
            String companies = s.companies.isEmpty() ? "Unresolved" : joinLimited(s.companies, 3);
            lines.add(s.name + " (" + companies + ") \u00b7 " + Formatters.formatBytes(s.bytes)
                    + " \u00b7 " + s.calls + (s.calls == 1 ? " call" : " calls"));
        }
        appendOverflowNote(lines, summaries.size(), visible);
        return lines;
    }

    /**
     * Expects an already normalised name (lowercase, no trailing dot), as both callers pass
     * normalizeHostname output, because the set lookups are case-sensitive.
     */
    public static boolean isTrackerDomain(String hostname) {
        if (trackerDomains.contains(hostname)) {
            return true;
        }

        // Match any parent domain suffix against the known tracker domains.
        int dot = hostname.indexOf('.');
        // Each step moves past the next dot and tests the rest: "a.b.example.com" tests
        // "b.example.com", "example.com" and "com". A trailing dot ends the loop.
        while (dot >= 0) {
            dot++;
            if (dot >= hostname.length()) {
                break;
            }
            if (trackerDomains.contains(hostname.substring(dot))) {
                return true;
            }
            dot = hostname.indexOf('.', dot);
        }

        // Check every label except the top-level one.
        String[] labels = hostname.split("\\.");
        // The last label is excluded as the top-level label, while a single-label host is checked
        // in full. Example: "sdk.metrics.example.com" matches on "metrics", and
        // "app-telemetry.example.com" matches on its part "telemetry".
        int searchRange = labels.length >= 2 ? labels.length - 1 : labels.length;
        for (int i = 0; i < searchRange; i++) {
            String label = labels[i];
            if (label.isEmpty()) {
                continue;
            }
            if (trackerHostLabels.contains(label)) {
                return true;
            }
            if (label.indexOf('-') >= 0) {
                String[] parts = label.split("-");
                for (int j = 0; j < parts.length; j++) {
                    if (trackerHostTokens.contains(parts[j])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Joins in list order with ", "; an empty list gives an empty string.
     */
    public static String joinWithComma(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append((String) list.get(i));
        }
        return sb.toString();
    }

    /**
     * Sorts a copy case-insensitively, shows at most max names and appends " +N" for the rest.
     * Example: {b, A, c, d} with max 3 gives "A, b, c +1".
     */
    public static String joinLimited(Set values, int max) {
        List sorted = new ArrayList(values);
        Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
        int visible = Math.min(sorted.size(), max);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < visible; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append((String) sorted.get(i));
        }
        if (sorted.size() > visible) {
            sb.append(" +").append(sorted.size() - visible);
        }
        return sb.toString();
    }

    /**
     * Trims, strips all trailing dots and lowercases: " Api.Example.COM. " gives
     * "api.example.com", and "..." gives null.
     */
    public static String normalizeHostname(String value) {
        String out = trimToNull(value);
        if (out == null) {
            return null;
        }
        while (out.endsWith(".")) {
            out = out.substring(0, out.length() - 1);
        }
        if (out.isEmpty()) {
            return null;
        }
        return out.toLowerCase(Locale.ROOT);
    }

    /**
     * Prefers the first non-blank CNAME chain entry over the record's hostname; the entry is
     * trimmed but keeps its letter case.
     */
    public static String displayHostname(ConnectionRecord c) {
        Set chain = c.cnameChain;
        if (chain != null && !chain.isEmpty()) {
            for (Iterator it = chain.iterator(); it.hasNext(); ) {
                String alias = trimToNull((String) it.next());
                if (alias != null) {
                    return alias;
                }
            }
        }
        return c.hostname;
    }

    /**
     * Keys are ordered by a ValueComparator with code 3 over the map's values. At most six are
     * kept, copied into a new list.
     */
    public static List topKeys(HashMap map) {
        if (map.isEmpty()) {
            return Collections.emptyList();
        }
        List keys = new ArrayList(map.keySet());
        Collections.sort(keys, new ValueComparator(map, (byte) 3));
        if (keys.size() > 6) {
            return new ArrayList(keys.subList(0, 6));
        }
        return keys;
    }

    // Adds two counters, treating non-positive values as zero and clamping at Long.MAX_VALUE.
    public static long saturatedAdd(long left, long right) {
        // Non-positive operands count as zero: (-5, 7) gives 7 and (3, -2) gives 3.
        // (Long.MAX_VALUE - 1, 5) saturates at Long.MAX_VALUE.
        if (left <= 0) {
            return Math.max(0L, right);
        }
        if (right <= 0) {
            return left;
        }
        if (Long.MAX_VALUE - left < right) {
            return Long.MAX_VALUE;
        }
        return left + right;
    }

    /**
     * Returns the trimmed text, or null for null or all-whitespace input: "  " gives null and " GB
     * " gives "GB".
     */
    public static String trimToNull(String value) {
        if (value == null) {
            return null;
        }
        String t = value.trim();
        return t.isEmpty() ? null : t;
    }
}
