// Stand-in for androidx.compose.ui.unit.LayoutDirection.
package unnamed;

public enum LayoutDirectionMode implements LayoutDirection {
    Ltr,
    Rtl
}
