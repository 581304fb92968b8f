// Stand-in for the Compose animation's AnimationSpec base; nothing animates here.
package unnamed;

public abstract class AnimationSpec {
}
