// Stand-in for androidx.compose.ui.Modifier under the name Modifier (see xs0).
package unnamed;

public interface Modifier extends xs0 {
    EmptyModifier INSTANCE = EmptyModifier.INSTANCE;
    EmptyModifier instance = EmptyModifier.INSTANCE;
}
