/*
 * Immutable summary of one session's network privacy metrics: byte and call totals, distinct
 * counts, country codes, top apps and companies, risk and security scores, findings and
 * third-party cascades. The constructor checks each numeric field and each required reference
 * through Preconditions as it assigns. It trims strings, upper-cases the country code and copies
 * lists into unmodifiable or shared empty lists. equals and hashCode both cover all eighteen
 * fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class SessionPrivacySummary {

    public final long totalBytesSent;
    public final long totalBytesReceived;
    public final long totalCalls;
    public final int destinationCount;
    public final int appCount;
    public final int companyCount;
    public final String countryCode;
    /**
     * Like topApps and topCompanies, this holds only trimmed, non-blank strings after
     * copyStringList.
     */
    public final List destinationCountryCodes;
    public final List topApps;
    public final List topCompanies;
    /**
     * Non-zero int code; hashCode boxes it via EnumHelper.box and toString renders it with
     * Messages.describe.
     */
    public final int overallRisk;
    /**
     * Always set to the fixed text in the constructor, never to a caller argument.
     */
    public final String metadataDisclaimer;
    public final List findings;
    public final int securityScore;
    public final String riskPostureLabel;
    public final int thirdPartyCount;
    public final List thirdPartyCascades;
    public final int cnameCloakedCount;

    /**
     * Copies a string list, trimming each element and dropping blank ones. A null list or null
     * element goes to Preconditions.fail and, if that returns, yields null. Example: [" us ", "",
     * "DE"] becomes ["us", "DE"].
     */
    public static List copyStringList(String fieldName, List list) {
        if (list == null) {
            Preconditions.fail(fieldName.concat(" must not be null"));
            return null;
        }
        if (list.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList result = new ArrayList(list.size());
        int i = 0;
        while (i < list.size()) {
            String element = (String) list.get(i);
            if (element == null) {
                Preconditions.fail(fieldName.concat(" must not contain null"));
                return null;
            }
            String trimmed = trimToNull(element);
            if (trimmed != null) {
                result.add(trimmed);
            }
            i++;
        }
        // Every element was blank, so the shared empty list is returned instead of an empty
        // wrapper.
        if (result.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns null for null or whitespace-only input, otherwise the trimmed string; "  ab " gives
     * "ab" and "   " gives null.
     */
    public static String trimToNull(String str) {
        if (str == null) return null;
        String trimmed = str.trim();
        if (trimmed.isEmpty()) return null;
        return trimmed;
    }

    public SessionPrivacySummary(long totalBytesSent, long totalBytesReceived, long totalCalls, int destinationCount, int appCount, int companyCount, String countryCode, List destinationCountryCodes, List topApps, List topCompanies, int overallRisk, List findings, int securityScore, String riskPostureLabel, int thirdPartyCount, List thirdPartyCascades, int cnameCloakedCount) {
        // Negative totals go to failNegative with the offending value; throw null ends the branch
        // if that call returns.
        if (totalBytesSent < 0) {
            Preconditions.failNegative("totalBytesSent must be >= 0, got: ", totalBytesSent);
            throw null;
        }
        if (totalBytesReceived < 0) {
            Preconditions.failNegative("totalBytesReceived must be >= 0, got: ", totalBytesReceived);
            throw null;
        }
        if (totalCalls < 0) {
            Preconditions.failNegative("totalCalls must be >= 0, got: ", totalCalls);
            throw null;
        }
        if (destinationCount < 0) {
            Preconditions.fail(Messages.format("destinationCount must be >= 0, got: ", destinationCount));
            throw null;
        }
        if (appCount < 0) {
            Preconditions.fail(Messages.format("appCount must be >= 0, got: ", appCount));
            throw null;
        }
        if (companyCount < 0) {
            Preconditions.fail(Messages.format("companyCount must be >= 0, got: ", companyCount));
            throw null;
        }
        // Zero is rejected with a "null" message, so 0 is treated as the absent value for this
        // code.
        if (overallRisk == 0) {
            Preconditions.fail("overallRisk must not be null");
            throw null;
        }
        // The argument is a constant literal, so this check can fail only if the literal itself is
        // edited to blank.
        String disclaimer = trimToNull("Findings are inferred strictly from observed network metadata (IPs, DNS/SNI hostnames, ports, byte/call counts, app UIDs, and IP geolocation). Encrypted TLS payloads are never decrypted or inspected; actual legal compliance depends on user consent, vendor safeguards, and applicable local law.");
        if (disclaimer == null) {
            Preconditions.fail("metadataDisclaimer must not be null or blank");
            throw null;
        }
        this.metadataDisclaimer = disclaimer;

        // Inclusive range: 0 and 100 pass, while -1 and 101 fail.
        if (securityScore < 0 || securityScore > 100) {
            Preconditions.fail(Messages.format("securityScore must be in [0, 100], got: ", securityScore));
            throw null;
        }
        // Required and stored trimmed: " High " is kept as "High", while null or "  " fails.
        String postureLabel = trimToNull(riskPostureLabel);
        if (postureLabel == null) {
            Preconditions.fail("riskPostureLabel must not be null or blank");
            throw null;
        }
        this.securityScore = securityScore;
        this.riskPostureLabel = postureLabel;

        if (thirdPartyCount < 0) {
            Preconditions.fail(Messages.format("thirdPartyCount must be >= 0, got: ", thirdPartyCount));
            throw null;
        }
        if (cnameCloakedCount < 0) {
            Preconditions.fail(Messages.format("cnameCloakedCount must be >= 0, got: ", cnameCloakedCount));
            throw null;
        }
        this.thirdPartyCount = thirdPartyCount;
        this.cnameCloakedCount = cnameCloakedCount;

        this.totalBytesSent = totalBytesSent;
        this.totalBytesReceived = totalBytesReceived;
        this.totalCalls = totalCalls;
        this.destinationCount = destinationCount;
        this.appCount = appCount;
        this.companyCount = companyCount;
        // Optional field, so blank becomes null rather than failing. Locale.ROOT keeps
        // upper-casing independent of the device locale; " de " becomes "DE".
        String cc = trimToNull(countryCode);
        this.countryCode = cc != null ? cc.toUpperCase(Locale.ROOT) : null;
        // These lists are copied only after every scalar check has passed, so errors in list
        // arguments are reported last.
        this.destinationCountryCodes = copyStringList("destinationCountryCodes", destinationCountryCodes);
        this.topApps = copyStringList("topApps", topApps);
        this.topCompanies = copyStringList("topCompanies", topCompanies);
        this.overallRisk = overallRisk;

        // Findings are copied as they are, without trimming; only null entries are rejected. The
        // new ArrayList keeps later changes to the caller's list out of this object.
        if (findings == null) {
            Preconditions.fail("findings must not be null");
            throw null;
        }
        List findingsList;
        if (findings.isEmpty()) {
            findingsList = Collections.EMPTY_LIST;
        } else {
            ArrayList copy = new ArrayList(findings.size());
            for (int index = 0; index < findings.size(); index++) {
                Finding finding = (Finding) findings.get(index);
                if (finding == null) {
                    Preconditions.fail("findings must not contain null");
                    throw null;
                }
                copy.add(finding);
            }
            findingsList = Collections.unmodifiableList(copy);
        }
        this.findings = findingsList;

        // Cascades follow the same rules as findings: null list or null entries fail, empty
        // becomes the shared empty list.
        if (thirdPartyCascades == null) {
            Preconditions.fail("thirdPartyCascades must not be null");
            throw null;
        }
        List cascadesList;
        if (thirdPartyCascades.isEmpty()) {
            cascadesList = Collections.EMPTY_LIST;
        } else {
            ArrayList copy = new ArrayList(thirdPartyCascades.size());
            for (int index = 0; index < thirdPartyCascades.size(); index++) {
                ThirdPartyCascade cascade = (ThirdPartyCascade) thirdPartyCascades.get(index);
                if (cascade == null) {
                    Preconditions.fail("thirdPartyCascades must not contain null");
                    throw null;
                }
                copy.add(cascade);
            }
            cascadesList = Collections.unmodifiableList(copy);
        }
        this.thirdPartyCascades = cascadesList;
    }

    /**
     * countryCode is the only field compared with Objects.equals, because the constructor may
     * leave it null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionPrivacySummary)) return false;
        SessionPrivacySummary summary = (SessionPrivacySummary) obj;
        return this.totalBytesSent == summary.totalBytesSent &&
                this.totalBytesReceived == summary.totalBytesReceived &&
                this.totalCalls == summary.totalCalls &&
                this.destinationCount == summary.destinationCount &&
                this.appCount == summary.appCount &&
                this.companyCount == summary.companyCount &&
                Objects.equals(this.countryCode, summary.countryCode) &&
                this.destinationCountryCodes.equals(summary.destinationCountryCodes) &&
                this.topApps.equals(summary.topApps) &&
                this.topCompanies.equals(summary.topCompanies) &&
                this.overallRisk == summary.overallRisk &&
                this.metadataDisclaimer.equals(summary.metadataDisclaimer) &&
                this.findings.equals(summary.findings) &&
                this.securityScore == summary.securityScore &&
                this.riskPostureLabel.equals(summary.riskPostureLabel) &&
                this.thirdPartyCount == summary.thirdPartyCount &&
                this.thirdPartyCascades.equals(summary.thirdPartyCascades) &&
                this.cnameCloakedCount == summary.cnameCloakedCount;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, so equal summaries always get equal hash
        // codes.
        return Objects.hash(this.totalBytesSent, this.totalBytesReceived, this.totalCalls, this.destinationCount,
                this.appCount, this.companyCount, countryCode, destinationCountryCodes, topApps, topCompanies,
                EnumHelper.box(this.overallRisk), metadataDisclaimer, findings, this.securityScore, this.riskPostureLabel,
                this.thirdPartyCount, this.thirdPartyCascades, this.cnameCloakedCount);
    }

    @Override
    public final String toString() {
        // Shows findings only as a count, and leaves out the country, the list contents, the
        // disclaimer and the cascades.
        return "SessionPrivacySummary{totalBytesSent=" + this.totalBytesSent +
                ", totalBytesReceived=" + this.totalBytesReceived +
                ", totalCalls=" + this.totalCalls +
                ", destinationCount=" + this.destinationCount +
                ", appCount=" + this.appCount +
                ", companyCount=" + this.companyCount +
                ", overallRisk=" + Messages.describe(this.overallRisk) +
                ", securityScore=" + this.securityScore +
                ", riskPostureLabel='" + this.riskPostureLabel + "'" +
                ", thirdPartyCount=" + this.thirdPartyCount +
                ", cnameCloakedCount=" + this.cnameCloakedCount +
                ", findings=" + this.findings.size() + "}";
    }
}
