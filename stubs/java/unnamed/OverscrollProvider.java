// Stand-in for androidx.compose.foundation.OverscrollFactory, which makes overscroll effects.
package unnamed;

public interface OverscrollProvider {
}
