// Stand-in for androidx.compose.ui.unit.LayoutDirection.
package unnamed;

public enum UiDirection implements LayoutDirection {
    Ltr,
    Rtl
}
