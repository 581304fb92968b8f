// Stand-in for androidx.compose.ui.unit.LayoutDirection as the text layout input keeps it.
package unnamed;

public enum LayoutDirectionKind {
    Ltr,
    Rtl
}
