// Stand-in for androidx.compose.ui.Modifier under the name BaseModifier (see xs0).
package unnamed;

public interface BaseModifier extends ModifierChain {
    EmptyModifier Companion = EmptyModifier.INSTANCE;
}
