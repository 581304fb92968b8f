// Stand-in for androidx.compose.runtime.CompositionContext, the parent of a subcomposition.
package unnamed;

public interface CompositionParent {
}
