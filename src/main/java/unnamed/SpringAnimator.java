package unnamed;

/**
 * A provider-chain lookup's outcome: how many providers were asked and the merged attribution.
 * The same class is Compose's vectorized animation (duration and vector spec).
 */
public final class SpringAnimator implements VectorizedAnimationSpec {
    public int queried;
    public DestinationAttribution result;
    public int durationMillis;
    public ProviderState vectorSpec;

    public SpringAnimator() {
    }

    public SpringAnimator(int queried, DestinationAttribution result) {
        this.queried = queried;
        this.result = result;
    }
}
