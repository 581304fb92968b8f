// Stand-in for androidx.compose.ui.Modifier under the name ComposeModifier (see xs0).
package unnamed;

public interface ComposeModifier extends UiModifier {
}
