/*
 * Holds display texts, lists, counts and a score as final fields. The constructor checks required
 * inputs through Preconditions.fail, stores unmodifiable copies of every list, trims the risk
 * label and derives statusTone from captureState's code via Checks.toStatusCode. equals and
 * hashCode cover every field except statusTone, which is computed from captureState. toString
 * shows most lists only by size and leaves out captureState, userLocation and flows.
 */
package unnamed;

public final class UiRenderModel {

    public final String totalOutgoingText;
    public final String totalIncomingText;
    public final String totalCallsText;
    public final String statusText;
    public final String userLocationText;
    /**
     * Raw-typed lists; after construction each is an unmodifiable copy with no null elements.
     */
    public final java.util.List rows;
    public final java.util.List mapPins;
    public final java.util.List mapLinks;
    public final CaptureState captureState;
    /**
     * Derived in the constructor, never passed in; always a value from 1 to 5.
     */
    public final int statusTone;
    public final LocationFix userLocation;
    public final java.util.List flows;
    public final int securityScore;
    public final String riskPostureLabel;
    public final int thirdPartyCount;
    public final int cnameCloakedCount;
    public final String totalDataText;
    public final java.util.List companyFlowItems;
    public final java.util.List appFlowItems;

    public UiRenderModel(String totalOutgoingText, String totalIncomingText, String totalCallsText, String statusText, String userLocationText, java.util.List rows, java.util.List mapPins, java.util.List mapLinks, CaptureState captureState, LocationFix userLocation, java.util.List flows, int securityScore, String riskPostureLabel, int thirdPartyCount, int cnameCloakedCount, String totalDataText, java.util.List companyFlowItems, java.util.List appFlowItems) {
        if (totalCallsText == null) {
            Preconditions.fail("totalCallsText must not be null");
        }
        if (captureState == null) {
            Preconditions.fail("captureState must not be null");
        }
        // code drives statusTone; 0 keeps the default tone without consulting Checks.
        int code = captureState.code;
        // Both ends are inclusive: 0 and 100 pass, while -1 and 101 fail.
        if (securityScore < 0 || securityScore > 100) {
            Preconditions.fail("securityScore must be in [0, 100], got: " + securityScore);
        }
        // A null label stays null and fails the blank check. Otherwise the trimmed form is what
        // gets stored, so "  High " becomes "High" and "   " fails.
        String trim = riskPostureLabel == null ? null : riskPostureLabel.trim();
        if (trim == null || trim.isEmpty()) {
            Preconditions.fail("riskPostureLabel must not be null or blank");
        }
        if (thirdPartyCount < 0) {
            Preconditions.fail("thirdPartyCount must be >= 0, got: " + thirdPartyCount);
        }
        if (cnameCloakedCount < 0) {
            Preconditions.fail("cnameCloakedCount must be >= 0, got: " + cnameCloakedCount);
        }
        this.totalOutgoingText = totalOutgoingText;
        this.totalIncomingText = totalIncomingText;
        this.totalCallsText = totalCallsText;
        this.statusText = statusText;
        this.userLocationText = userLocationText;
        // Each list is copied, so later changes to the caller's list don't reach the model.
        this.rows = copyNonNullList("rows", rows);
        this.mapPins = copyNonNullList("mapPins", mapPins);
        this.mapLinks = copyNonNullList("mapLinks", mapLinks);
        this.captureState = captureState;
        // Status tone: 1 ACTIVE, 2 NEUTRAL, 3 PROGRESS, 4 WARNING, 5 ERROR
        int tone = 2;
        // Mapping of Checks.toStatusCode results: 1 gives 3, 2 and 6 give 5, 3 gives 1, and 5
        // gives 4. Any other result, such as 4, keeps 2. For example, a status index of 5 yields
        // tone 4, printed as WARNING.
        if (code != 0) {
            int stateIndex = Checks.toStatusCode(code);
            if (stateIndex == 1) {
                tone = 3;
            } else if (stateIndex == 2) {
                tone = 5;
            } else if (stateIndex == 3) {
                tone = 1;
            } else if (stateIndex == 5) {
                tone = 4;
            } else if (stateIndex == 6) {
                tone = 5;
            }
        }
        this.statusTone = tone;
        // userLocation, like the texts other than totalCallsText, is not checked for null here;
        // equals compares them with Objects.equals to allow that.
        this.userLocation = userLocation;
        this.flows = copyNonNullList("flows", flows);
        // The results of these lookups are not used.
        if (this.flows.isEmpty()) {
            this.rows.isEmpty();
        }
        if (code != 0) {
            Checks.toStatusCode(code);
        }
        this.securityScore = securityScore;
        // Stores the trimmed label computed above, not the argument.
        this.riskPostureLabel = trim;
        this.thirdPartyCount = thirdPartyCount;
        this.cnameCloakedCount = cnameCloakedCount;
        this.totalDataText = totalDataText;
        this.companyFlowItems = copyNonNullList("companyFlowItems", companyFlowItems);
        this.appFlowItems = copyNonNullList("appFlowItems", appFlowItems);
    }

    /**
     * Fails with the field name in the message on a null list or any null element. An empty input
     * returns the shared empty list; anything else returns an unmodifiable ArrayList copy in the
     * same order.
     */
    public static java.util.List copyNonNullList(String name, java.util.List values) {
        if (values == null) {
            Preconditions.fail(name + " must not be null");
            return null; // unreachable
        }
        if (values.isEmpty()) return java.util.Collections.emptyList();
        // Sized to the input, so adding never grows the backing array.
        java.util.ArrayList result = new java.util.ArrayList(values.size());
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                Preconditions.fail(name + " must not contain null elements");
                return null; // unreachable
            }
            result.add(value);
        }
        return java.util.Collections.unmodifiableList(result);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UiRenderModel)) return false;
        UiRenderModel that = (UiRenderModel) other;
            // Fields the constructor may leave null go through Objects.equals. The checked ones
            // (totalCallsText, captureState, riskPostureLabel and the lists) call equals directly.
            // Lists compare element by element, so copies of equal inputs are equal.
            return securityScore == that.securityScore &&
                    thirdPartyCount == that.thirdPartyCount &&
                    cnameCloakedCount == that.cnameCloakedCount &&
                    java.util.Objects.equals(totalOutgoingText, that.totalOutgoingText) &&
                    java.util.Objects.equals(totalIncomingText, that.totalIncomingText) &&
                    totalCallsText.equals(that.totalCallsText) &&
                    java.util.Objects.equals(statusText, that.statusText) &&
                    java.util.Objects.equals(userLocationText, that.userLocationText) &&
                    rows.equals(that.rows) &&
                    mapPins.equals(that.mapPins) &&
                    mapLinks.equals(that.mapLinks) &&
                    captureState.equals(that.captureState) &&
                    java.util.Objects.equals(userLocation, that.userLocation) &&
                    flows.equals(that.flows) &&
                    riskPostureLabel.equals(that.riskPostureLabel) &&
                    java.util.Objects.equals(totalDataText, that.totalDataText) &&
                    companyFlowItems.equals(that.companyFlowItems) &&
                    appFlowItems.equals(that.appFlowItems);
    }

    @Override
    public int hashCode() {
        // Hashes the same 18 fields that equals compares, keeping the two consistent; statusTone
        // is left out of both.
        return java.util.Objects.hash(totalOutgoingText, totalIncomingText, totalCallsText, statusText, userLocationText, rows, mapPins, mapLinks, captureState, userLocation, flows, securityScore, riskPostureLabel, thirdPartyCount, cnameCloakedCount, totalDataText, companyFlowItems, appFlowItems);
    }

    @Override
    public String toString() {
        // Lists other than flows appear only as sizes; statusTone is shown by its name, e.g. 4 as
        // WARNING.
        return "UiRenderModel{totalOutgoingText='" + totalOutgoingText +
                "', totalIncomingText='" + totalIncomingText +
                "', totalCallsText='" + totalCallsText +
                "', totalDataText='" + totalDataText +
                "', securityScore=" + securityScore +
                ", riskPostureLabel='" + riskPostureLabel +
                "', thirdPartyCount=" + thirdPartyCount +
                ", cnameCloakedCount=" + cnameCloakedCount +
                ", statusText='" + statusText +
                "', statusTone=" + (statusTone == 1 ? "ACTIVE" : statusTone == 2 ? "NEUTRAL" : statusTone == 3 ? "PROGRESS" : statusTone == 4 ? "WARNING" : statusTone == 5 ? "ERROR" : null) +
                ", userLocationText='" + userLocationText +
                "', rows=" + rows.size() +
                ", mapPins=" + mapPins.size() +
                ", mapLinks=" + mapLinks.size() +
                ", companyFlowItems=" + companyFlowItems.size() +
                ", appFlowItems=" + appFlowItems.size() +
                '}';
    }
}
