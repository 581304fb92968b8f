// Stand-in for the Compose animation's DecayAnimationSpec as a decay animation takes it: its float decay spec.
package unnamed;

public final class DecayAnimationSpec {
    public final DecaySpec decaySpec;

    public DecayAnimationSpec(DecaySpec decaySpec) {
        this.decaySpec = decaySpec;
    }
}
