/*
 * Holds the ready-made texts and values for one destination row on the main screen. Nothing is
 * computed here: the constructor stores what it is given, and equality and hashing compare every
 * field, so two rows built from the same data are equal. The texts come already formatted, so a
 * change in wording shows up as a change in the row's value.
 */
package unnamed;

import java.util.Objects;

/**
 * One destination row of the main screen, with its texts already formatted.
 */
public final class FlowRow {
    public final String key;
    public final String destination;
    public final String destinationDetail;
    public final String sentText;
    public final String receivedText;
    public final String callsText;
    public final long callCount;
    public final int trustLevel;
    public final String appLabel;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final String lastSeenLabel;
    public final String badge;
    public final String badgeDetail;

    public FlowRow(String key, String destination, String destinationDetail, String sentText, String receivedText,
            String callsText, long callCount, int trustLevel, String appLabel, String primaryLabel,
            String secondaryLabel, String lastSeenLabel, String badge, String badgeDetail) {
        this.key = key;
        this.destination = destination;
        this.destinationDetail = destinationDetail;
        this.sentText = sentText;
        this.receivedText = receivedText;
        this.callsText = callsText;
        this.callCount = callCount;
        this.trustLevel = trustLevel;
        this.appLabel = appLabel;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.lastSeenLabel = lastSeenLabel;
        this.badge = badge;
        this.badgeDetail = badgeDetail;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FlowRow)) {
            return false;
        }
        FlowRow that = (FlowRow) other;
        // The two long and int fields are compared directly. All twelve strings go through
        // Objects.equals, so any of them may be null, and two nulls count as equal.
        return callCount == that.callCount && trustLevel == that.trustLevel && Objects.equals(key, that.key)
                && Objects.equals(destination, that.destination) && Objects.equals(destinationDetail, that.destinationDetail)
                && Objects.equals(sentText, that.sentText) && Objects.equals(receivedText, that.receivedText)
                && Objects.equals(callsText, that.callsText) && Objects.equals(appLabel, that.appLabel)
                && Objects.equals(primaryLabel, that.primaryLabel) && Objects.equals(secondaryLabel, that.secondaryLabel)
                && Objects.equals(lastSeenLabel, that.lastSeenLabel) && Objects.equals(badge, that.badge)
                && Objects.equals(badgeDetail, that.badgeDetail);
    }

    @Override
    public int hashCode() {
        // Covers the same fourteen fields as equals, so equal rows hash alike; callCount and
        // trustLevel are boxed for the hash.
        return Objects.hash(key, destination, destinationDetail, sentText, receivedText, callsText, callCount, trustLevel,
                appLabel, primaryLabel, secondaryLabel, lastSeenLabel, badge, badgeDetail);
    }
}
