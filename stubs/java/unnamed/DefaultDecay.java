// Stand-in for the Compose animation's default decay (exponential decay); nothing animates here.
package unnamed;

public final class DefaultDecay {
}
