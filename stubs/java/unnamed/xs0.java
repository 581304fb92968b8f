// Stand-in for androidx.compose.ui.Modifier. Modifier, UiModifier, ComposeModifier, ModifierChain and
// BaseModifier are the same under other names; every modifier value is a ModifierNode.
package unnamed;

public interface xs0 {
    EmptyModifier a = EmptyModifier.INSTANCE;

    ModifierNode then(xs0 other);
}
