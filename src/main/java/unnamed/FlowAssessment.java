package unnamed;

import java.util.Objects;

/**
 * What the flow diagnostics say about one destination: the host name and transport lines, and a
 * badge (empty when nothing stands out) with its explanation.
 */
public final class FlowAssessment {
    public final String primaryLabel;
    public final String secondaryLabel;
    public final String badge;
    public final String badgeDetail;

    public FlowAssessment(String primaryLabel, String secondaryLabel, String badge, String badgeDetail) {
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.badge = badge;
        this.badgeDetail = badgeDetail;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FlowAssessment)) {
            return false;
        }
        FlowAssessment that = (FlowAssessment) other;
        return primaryLabel.equals(that.primaryLabel) && secondaryLabel.equals(that.secondaryLabel)
                && badge.equals(that.badge) && badgeDetail.equals(that.badgeDetail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(primaryLabel, secondaryLabel, badge, badgeDetail);
    }
}
