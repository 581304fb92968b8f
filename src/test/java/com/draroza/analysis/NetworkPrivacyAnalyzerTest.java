/*
 * Builds sessions from TrackedEntry records wrapped in FlowRecord and runs buildObservedSignals on
 * them. The tests then check finding titles and their order, sample lines, severities, the score
 * and risk label, and the counts. Smaller tests exercise the helpers behind each rule: port
 * matching, tracker-host matching, CNAME cloaking, country lines and top keys. The helpers fix
 * every record as TCP and single-port, with receivedBytes set and sentBytes zero, so each test's
 * byte and call numbers trace directly into the expected strings.
 */
package com.draroza.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import unnamed.AppCascade;
import unnamed.DestinationAttribution;
import unnamed.Finding;
import unnamed.FlowRecord;
import unnamed.LocationFix;
import unnamed.NetworkPrivacyAnalyzer;
import unnamed.SessionPrivacySummary;
import unnamed.TrackedEntry;
import unnamed.TransportProtocol;

/** NetworkPrivacyAnalyzer.buildObservedSignals on sessions made here, then the rules behind each finding. */
public class NetworkPrivacyAnalyzerTest {

    /** A TCP destination asked for under its own name; targets are its CNAME targets. */
    private static TrackedEntry entry(String host, String company, String country, int port, long received,
            long calls, String app, String... targets) {
        // The host is its own key, hostname and sole chain entry, so any CNAME target given lies
        // outside the chain.
        TrackedEntry e = new TrackedEntry(host, 0L);
        e.hostname = host;
        e.attribution = new DestinationAttribution(company, null, null, null, null, country, null, 2);
        e.receivedBytes = received;
        e.calls = calls;
        e.apps.add(app);
        e.ports.add(port);
        e.protocols.add(TransportProtocol.TCP);
        e.cnameChain.add(host);
        e.cnameTargets.addAll(Arrays.asList(targets));
        return e;
    }

    private static FlowRecord rec(String host, String company, String country, int port, long received, long calls,
            String app, String... targets) {
        // Wraps the entry straight away, for tests that need no change to sentBytes, ports or the
        // chain.
        return new FlowRecord(entry(host, company, country, port, received, calls, app, targets));
    }

    private static LocationFix in(String country) {
        // Builds a user fix whose detail holds the country code, with no point; provider 1 and
        // time 0 are fixed.
        return new LocationFix(null, "Somewhere", country, 1, 0L);
    }

    private static SessionPrivacySummary analyze(String country, FlowRecord... records) {
        // A null country passes no fix at all, which turns off the rules that compare destinations
        // with the user's country.
        return NetworkPrivacyAnalyzer.buildObservedSignals(Arrays.asList((Object[]) records), 0, 0, 0,
                country == null ? null : in(country));
    }

    private static Finding finding(SessionPrivacySummary s, String titleStart) {
        for (Object o : s.findings) {
            // Matches by title prefix and returns the first hit, or null when no finding starts
            // that way.
            if (((Finding) o).title.startsWith(titleStart)) return (Finding) o;
        }
        return null;
    }

    private static List<String> titles(SessionPrivacySummary s) {
        List<String> out = new ArrayList<>();
        for (Object o : s.findings) out.add(((Finding) o).title);
        return out;
    }

    @Test
    public void buildObservedSignalsRatesASession() {
        // A game reaches an ad server over plain HTTP, an attribution SDK and its own backend; a shop's
        // first-party host is a CNAME to an analytics vendor. The user is in Germany.
        TrackedEntry ads = entry("ads.doubleclick.net", "Google", "US", 80, 60000, 12, "Game");
        // With these 1000 sent bytes the ad record totals 61000 bytes, and its sample shows 61000
        // / 1024 = 59.6 KB.
        ads.sentBytes = 1000;
        FlowRecord flyer = rec("api.appsflyer.com", "AppsFlyer", "US", 443, 5000, 3, "Game");
        FlowRecord backend = rec("game.example.com", "Example Games", "FI", 443, 10000, 4, "Game");
        FlowRecord shop = rec("data.shop.com", "Shop", "DE", 443, 2000, 2, "Shop", "shop.com.ssl.sc.omtrdc.net");
        // The totals passed here are not read back from the records; the in("de") fix makes the
        // user's country DE.
        SessionPrivacySummary s = NetworkPrivacyAnalyzer.buildObservedSignals(
                Arrays.asList(new FlowRecord(ads), flyer, backend, shop), 1600, 77000, 21, in("de"));

        assertEquals(Arrays.asList(
                "DNS CNAME Cloaking Detected",
                "Unencrypted Cleartext Traffic Detected",
                "Insecure Transmission Risk (GDPR Art. 32)",
                "Telemetry, Analytics & Ad-Tech Endpoints",
                "Advertising, Tracking & Non-Essential Telemetry Volume",
                "Third-Party Sharing Cascade",
                "Potential GDPR Cross-Border Transfer (Ch. V)",
                "Tracking & Analytics Consent Expectation",
                "High-Frequency Background Beaconing / Repeated Calls",
                "Multi-Vendor App Fan-Out",
                "Broad Multi-Company Metadata Sharing"), titles(s));
        // The chain host's own 2000 bytes show as 2000 / 1024 = 2.0 KB, with one decimal.
        assertEquals(Arrays.asList("data.shop.com -> CNAME -> shop.com.ssl.sc.omtrdc.net (Shop) \u00b7 2.0 KB"),
                finding(s, "DNS CNAME").samples);
        assertEquals(Arrays.asList("ads.doubleclick.net (Google) \u00b7 TCP port 80 \u00b7 59.6 KB (12 calls)"),
                finding(s, "Unencrypted").samples);
        // The two US records are grouped: 61000 + 5000 = 66000 bytes is 64.5 KB, and 12 + 3 = 15
        // calls; companies are listed sorted.
        assertEquals(Arrays.asList("US (AppsFlyer, Google) \u00b7 64.5 KB \u00b7 15 calls"),
                finding(s, "Potential GDPR").samples);
        assertEquals(Arrays.asList("Game: 1 primary, 2 third-party (AppsFlyer, Google)"),
                finding(s, "Third-Party").samples);
        // The count of three servers covers all three of the game's hosts, including its own
        // backend.
        assertEquals(Arrays.asList("Game: 3 companies, 3 servers (AppsFlyer, Example Games, Google)"),
                finding(s, "Multi-Vendor").samples);
        assertEquals(1, finding(s, "Broad").severity);

        // 18 cloaking + 18 cleartext + 3 endpoints x 8 + 5 byte share + 8 cascade + 12 transfer + 3 beaconing.
        assertEquals(12, s.securityScore);
        assertEquals("Critical Risk", s.riskPostureLabel);
        assertEquals(3, s.overallRisk);
        assertEquals(3, s.thirdPartyCount);
        assertEquals(1, s.cnameCloakedCount);
        assertEquals(4, s.destinationCount);
        assertEquals(2, s.appCount);
        assertEquals(4, s.companyCount);
        assertEquals("DE", s.countryCode);
        assertEquals(Arrays.asList("DE", "FI", "US"), s.destinationCountryCodes);
        assertEquals(Arrays.asList("Game", "Shop"), s.topApps);
        // Companies are ranked by bytes: 61000, 10000, 5000, then 2000.
        assertEquals(Arrays.asList("Google", "Example Games", "AppsFlyer", "Shop"), s.topCompanies);
        AppCascade game = (AppCascade) s.thirdPartyCascades.get(0);
        AppCascade shopCascade = (AppCascade) s.thirdPartyCascades.get(1);
        assertEquals(Arrays.asList("Example Games"), game.primary);
        assertEquals(Arrays.asList("AppsFlyer", "Google"), game.thirdParty);
        // The cascade sums all of the game's records: 61000 + 5000 + 10000 bytes and 12 + 3 + 4
        // calls.
        assertEquals(76000, game.bytes);
        assertEquals(19, game.calls);
        // For the cloaked host, the third party is the registrable domain of the CNAME target, not
        // the attributed company.
        assertEquals(Arrays.asList("omtrdc.net"), shopCascade.thirdParty);
        assertEquals(Arrays.asList("data.shop.com -> shop.com.ssl.sc.omtrdc.net"), shopCascade.cloaked);
    }

    @Test
    public void emptyAndCleanSessionsScoreFullMarks() {
        // A null record is skipped, and the negative sent total comes back as 0, while 300
        // received is kept.
        SessionPrivacySummary empty = NetworkPrivacyAnalyzer.buildObservedSignals(
                Arrays.asList((Object) null), -5, 300, 4, in(" gb "));
        assertEquals(100, empty.securityScore);
        assertEquals("Low Risk", empty.riskPostureLabel);
        assertEquals(1, empty.overallRisk);
        assertTrue(empty.findings.isEmpty());
        assertEquals(0, empty.totalBytesSent);
        assertEquals(300, empty.totalBytesReceived);
        // The fix's country text is trimmed and upper-cased, so " gb " becomes GB.
        assertEquals("GB", empty.countryCode);
        // A null record list is accepted and yields no destinations.
        assertEquals(0, NetworkPrivacyAnalyzer.buildObservedSignals(null, 0, 0, 0, null).destinationCount);

        // One HTTPS record in the user's own country, with no tracker host, triggers nothing but
        // the summary finding.
        SessionPrivacySummary clean = analyze("DE", rec("example.org", "Example", "DE", 443, 2000, 1, "Browser"));
        assertEquals(Arrays.asList("No major metadata risk indicators detected"), titles(clean));
        assertEquals(Arrays.asList("Observed destinations: 1 \u00b7 Calls: 1 \u00b7 Total volume: 2.0 KB"),
                finding(clean, "No major").samples);
        assertEquals(100, clean.securityScore);
        assertEquals("Low Risk", clean.riskPostureLabel);
    }

    @Test
    public void cleartextNeedsAListedPortOnTcpOrAnUnknownProtocol() {
        TrackedEntry e = entry("example.org", "Example", "DE", 443, 1, 1, "Browser");
        e.ports.addAll(Arrays.asList(8080, 80));
        // Ports come back sorted, 80 before 8080, not in insertion order, and 443 is not listed.
        assertEquals(Arrays.asList(80, 8080), NetworkPrivacyAnalyzer.matchedPorts(new FlowRecord(e)));
        e.protocols.clear();
        // With no protocol recorded, the listed ports still count.
        assertEquals(Arrays.asList(80, 8080), NetworkPrivacyAnalyzer.matchedPorts(new FlowRecord(e)));
        e.protocols.add(TransportProtocol.UDP);
        // A UDP-only record matches no port, even with 80 and 8080 present.
        assertTrue(NetworkPrivacyAnalyzer.matchedPorts(new FlowRecord(e)).isEmpty());

        Finding cleartext = finding(analyze("DE", new FlowRecord(entry("example.org", "Example", "DE", 21, 1, 1, "A"))),
                "Unencrypted");
        // Port 21 also counts as cleartext, and one such host is already severity 3.
        assertEquals(3, cleartext.severity);
    }

    @Test
    public void trackerHostsMatchListedDomainsSuffixesLabelsTokensAndOrganizations() {
        // Matches on the suffix of a listed domain, at any depth of subdomain.
        assertTrue(NetworkPrivacyAnalyzer.isTrackerDomain("x.y.doubleclick.net"));
        assertTrue(NetworkPrivacyAnalyzer.isTrackerDomain("ads.example.com"));
        assertTrue(NetworkPrivacyAnalyzer.isTrackerDomain("eu-analytics-1.example.com"));
        // The word has to be a whole label or a hyphen-separated token: inside myads it does not
        // match, and as the last label it does not either.
        assertFalse(NetworkPrivacyAnalyzer.isTrackerDomain("myads.example.com"));
        assertFalse(NetworkPrivacyAnalyzer.isTrackerDomain("example.ads"));
        // Normalising trims, lower-cases and drops the trailing dot; a name made only of dots
        // gives null.
        assertEquals("ads.example.com", NetworkPrivacyAnalyzer.normalizeHostname(" Ads.Example.COM. "));
        assertNull(NetworkPrivacyAnalyzer.normalizeHostname("..."));
        // No tracker host in the chain: the organization names decide, as bounded tokens.
        assertEquals(Arrays.asList("Functional Software (Sentry)"), NetworkPrivacyAnalyzer.trackerHostnames(
                rec("o1.ingest.example.io", "Functional Software (Sentry)", "US", 443, 1, 1, "A")));
        // The same word embedded in a longer organization name does not match.
        assertTrue(NetworkPrivacyAnalyzer.trackerHostnames(
                rec("api.example.io", "Sentryville", "US", 443, 1, 1, "A")).isEmpty());

        // One small endpoint is severity 2; three endpoints, 50 KiB or 10 calls make it 3. A 30% call
        // share needs at least 5 tracking calls to raise the volume finding.
        SessionPrivacySummary small = analyze("DE", rec("app-measurement.com", "Google", "DE", 443, 100, 6, "A"),
                rec("example.org", "Example", "DE", 443, 100000, 14, "A"));
        // The tracker makes 6 of 20 calls, which is 30% and at least 5, so the volume finding is
        // severity 3.
        assertEquals(2, finding(small, "Telemetry").severity);
        assertEquals(3, finding(small, "Advertising").severity);
        SessionPrivacySummary few = analyze("DE", rec("app-measurement.com", "Google", "DE", 443, 100, 4, "A"),
                rec("example.org", "Example", "DE", 443, 100000, 2, "A"));
        // 4 of 6 calls is a larger share, but 4 tracking calls fall short of 5, so severity stays
        // 2.
        assertEquals(2, finding(few, "Advertising").severity);
        // Bytes a tracker uploads count toward the volume and its share of the session.
        TrackedEntry upload = entry("app-measurement.com", "Google", "DE", 443, 100, 1, "A");
        upload.sentBytes = 40000;
        // The tracker carries 40100 of 140100 bytes, about 29%, and with a single call the finding
        // still reaches severity 3.
        assertEquals(3, finding(analyze("DE", new FlowRecord(upload),
                rec("example.org", "Example", "DE", 443, 100000, 10, "A")), "Advertising").severity);
        // 51200 bytes is exactly 50 KiB, so the size bar includes its limit.
        SessionPrivacySummary big = analyze("DE", rec("app-measurement.com", "Google", "DE", 443, 51200, 1, "A"));
        assertEquals(3, finding(big, "Telemetry").severity);
    }

    @Test
    public void cnameCloakingNeedsATrackerTargetOutsideTheChainsDomains() {
        // The target shares the chain's domain, so it is not treated as cloaking.
        assertNull(NetworkPrivacyAnalyzer.findCnameTracker(
                rec("www.shop.com", "Shop", "DE", 443, 1, 1, "A", "metrics.shop.com")));
        // A target outside the chain's domain that is not a tracker host is not cloaking either.
        assertNull(NetworkPrivacyAnalyzer.findCnameTracker(
                rec("www.shop.com", "Shop", "DE", 443, 1, 1, "A", "cdn.example.net")));
        TrackedEntry noChain = entry("www.shop.com", "Shop", "DE", 443, 1, 1, "A", "Metrics.Shop.COM.");
        noChain.cnameChain.clear();
        // With the chain emptied, nothing excludes the target, and it comes back normalised.
        assertEquals("metrics.shop.com", NetworkPrivacyAnalyzer.findCnameTracker(new FlowRecord(noChain)).target);

        // One cloak alone costs 18 + 8 + 5 = 31 points: 69 is above the Critical bar of 60, and the
        // severity-3 finding makes it High. A second cloak is Critical whatever the score.
        SessionPrivacySummary one = analyze("DE",
                rec("data.shop.com", "Shop", "DE", 443, 10, 1, "Shop", "shop.com.ssl.sc.omtrdc.net"));
        // 100 - 31 = 69, as the comment above traces.
        assertEquals(69, one.securityScore);
        assertEquals("High Risk", one.riskPostureLabel);
        SessionPrivacySummary two = analyze("DE",
                rec("data.shop.com", "Shop", "DE", 443, 10, 1, "Shop", "shop.com.ssl.sc.omtrdc.net"),
                rec("data.news.com", "News", "DE", 443, 10, 1, "News", "news.demdex.net"));
        assertEquals(2, two.cnameCloakedCount);
        assertEquals("Critical Risk", two.riskPostureLabel);
    }

    @Test
    public void crossBorderFindingsFollowTheUsersCountry() {
        FlowRecord us = rec("api.example.com", "Example", "US", 443, 100, 1, "A");
        FlowRecord jp = rec("api.example.jp", "Example KK", "JP", 443, 100, 1, "A");
        FlowRecord de = rec("api.example.de", "Beispiel", "DE", 443, 100, 1, "A");

        // A GB user gets the UK-specific title rather than the EU one.
        Finding uk = finding(analyze("GB", us), "Potential UK GDPR");
        assertEquals(2, uk.severity);
        // A single call is written in the singular, and sizes under 1 KB stay in bytes.
        assertEquals(Arrays.asList("US (Example) \u00b7 100 B \u00b7 1 call"), uk.samples);
        // For an FR user these JP and DE destinations raise no transfer finding at all.
        assertTrue(titles(analyze("FR", jp, de)).equals(Arrays.asList("No major metadata risk indicators detected")));

        SessionPrivacySummary fromUs = analyze("US", us, de);
        Finding foreign = finding(fromUs, "Cross-Border International");
        // A US user sending traffic to DE gets a foreign-jurisdiction finding at severity 2.
        assertEquals(2, foreign.severity);
        assertTrue(foreign.description.contains("to foreign jurisdictions (DE)"));
        assertTrue(foreign.description.contains("CCPA/CPRA"));
        // A moderate transfer costs 7 points; 93 is still Moderate because of the severity-2 finding.
        assertEquals(93, fromUs.securityScore);
        assertEquals("Moderate Risk", fromUs.riskPostureLabel);

        // With no user country, two destination countries give severity 1.
        assertEquals(1, finding(analyze(null, us, de), "Multi-Jurisdiction").severity);
        Finding three = finding(analyze(null, us, de, jp), "Multi-Jurisdiction");
        assertEquals(2, three.severity);
        // Three countries give severity 2, and the codes are listed sorted.
        assertTrue(three.description.startsWith("Traffic reached 3 distinct countries (DE, JP, US)"));
    }

    @Test
    public void opaqueDestinationsAndScoreFloor() {
        TrackedEntry unresolved = entry("203.0.113.9", null, null, 443, 5, 1, "A");
        unresolved.attribution = DestinationAttribution.UNRESOLVED;
        FlowRecord unknown = rec("x.example.net", "Unknown", null, 443, 5, 2, "A");
        SessionPrivacySummary opaque = analyze("DE", new FlowRecord(unresolved), unknown);
        Finding f = finding(opaque, "Unresolved");
        assertEquals(Arrays.asList("203.0.113.9 \u00b7 5 B \u00b7 1 call", "x.example.net \u00b7 5 B \u00b7 2 calls"),
                f.samples);
        // The unresolved-destination finding costs no points, so the score stays at 100.
        assertEquals(100, opaque.securityScore);
        assertEquals("Low Risk", opaque.riskPostureLabel);

        // Every signal at its cap would take the score below zero: it stops at 5. Six cleartext hosts
        // also show five samples and an overflow note.
        List<Object> many = new ArrayList<>();
        String[] vendors = {"demdex.net", "omtrdc.net", "2o7.net", "krxd.net", "adnxs.com", "criteo.net"};
        for (int i = 0; i < vendors.length; i++) {
            // Each host is a CNAME to a different vendor domain, on port 80, in the US.
            many.add(rec("t" + i + ".site" + i + ".com", "Vendor " + i, "US", 80, 20000, 12, "Game",
                    "x." + vendors[i]));
        }
        SessionPrivacySummary worst = NetworkPrivacyAnalyzer.buildObservedSignals(many, 0, 0, 0, in("DE"));
        // The floor is 5, not 0.
        assertEquals(5, worst.securityScore);
        assertEquals("Critical Risk", worst.riskPostureLabel);
        assertEquals(6, finding(worst, "Unencrypted").samples.size());
        assertEquals("+1 more", finding(worst, "Unencrypted").samples.get(5));
    }

    @Test
    public void countryLinesAndTopKeysAreSortedAndCapped() {
        ArrayList<Object> records = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            records.add(rec("h" + i + ".example.com", i == 0 ? null : "Co" + i, "C" + i, 443, 1000 * (i + 1), 1, "A"));
        }
        records.add(rec("none.example.com", "Co9", null, 443, 99999, 1, "A"));
        ArrayList lines = NetworkPrivacyAnalyzer.summarizeByCountry(records);
        // Country lines are ranked by bytes. C5 has 6000 bytes, shown as 5.9 KB. The record with
        // no country is left out of the lines.
        assertEquals("C5 (Co5) \u00b7 5.9 KB \u00b7 1 call", lines.get(0));
        assertEquals(6, lines.size());
        // Six countries give five lines and an overflow note, which is the sixth entry.
        assertEquals("+1 more", lines.get(5));
        records.add(rec("h9.example.com", null, "C0", 443, 10000, 1, "A"));
        // Two records in C0 with no company merge into 11000 bytes (10.7 KB) and 2 calls, labelled
        // Unresolved, and move to the top.
        assertEquals("C0 (Unresolved) \u00b7 10.7 KB \u00b7 2 calls", NetworkPrivacyAnalyzer.summarizeByCountry(records).get(0));

        HashMap<String, Long> bytes = new HashMap<>();
        for (int i = 0; i < 8; i++) bytes.put("k" + i, (long) (i * 10));
        // Keys are ordered by value, highest first, and only the top six are kept.
        assertEquals(Arrays.asList("k7", "k6", "k5", "k4", "k3", "k2"), NetworkPrivacyAnalyzer.topKeys(bytes));
        assertEquals(Collections.emptyList(), NetworkPrivacyAnalyzer.topKeys(new HashMap()));
    }
}
