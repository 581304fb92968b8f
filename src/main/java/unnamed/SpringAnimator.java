package unnamed;

/**
 * A provider-chain lookup's outcome: how many providers were asked and the merged attribution.
 */
public final class SpringAnimator {
    public int queried;
    public DestinationAttribution result;

    public SpringAnimator(int queried, DestinationAttribution result) {
        this.queried = queried;
        this.result = result;
    }
}
