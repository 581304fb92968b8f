// Stand-in for androidx.compose.ui.Modifier under the name UiModifier (see xs0).
package unnamed;

public interface UiModifier extends Modifier {
}
