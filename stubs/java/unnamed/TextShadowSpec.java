// Stand-in for androidx.compose.ui.text.style.BaselineShift as the span-style restore reads it.
package unnamed;

public interface TextShadowSpec {
}
