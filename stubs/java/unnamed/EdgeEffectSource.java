// Stand-in for androidx.compose.foundation.OverscrollEffect: the modifier that draws it.
package unnamed;

public interface EdgeEffectSource {
    ModifierNode modifier();
}
