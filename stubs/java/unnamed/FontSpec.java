// Stand-in for androidx.compose.ui.text.font.FontStyle as a span style keeps it.
package unnamed;

public interface FontSpec {
}
