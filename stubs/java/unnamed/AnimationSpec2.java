// Stand-in for androidx.compose.animation.core.DecayAnimationSpec: the float decay spec it vectorizes.
package unnamed;

public final class AnimationSpec2 {
    public final DecaySpec decaySpec;

    public AnimationSpec2(DecaySpec decaySpec) {
        this.decaySpec = decaySpec;
    }
}
