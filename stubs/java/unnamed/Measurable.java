// Stand-in for androidx.compose.ui.layout.Measurable: measured with constraints into a placeable.
package unnamed;

public interface Measurable {
    Object measure(long constraints);

    LayoutDirection getLayoutDirection();
}
