// Stand-in for a composition local's computed default (compositionLocalWithComputedDefaultOf).
package unnamed;

public interface ValueComputer {
    Object compute(LocalScope scope);
}
