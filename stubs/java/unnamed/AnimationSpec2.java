// Stand-in for the Compose animation's DecayAnimationSpec as a decay animation takes it: its float decay spec.
package unnamed;

public final class AnimationSpec2 {
    public final DecaySpec decaySpec;

    public AnimationSpec2(DecaySpec decaySpec) {
        this.decaySpec = decaySpec;
    }
}
