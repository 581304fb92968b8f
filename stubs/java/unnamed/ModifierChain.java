// Stand-in for androidx.compose.ui.Modifier under the name ModifierChain (see xs0).
package unnamed;

public interface ModifierChain extends ComposeModifier {
}
