// Stand-in for androidx.compose.ui.graphics.Shadow as a span style keeps it.
package unnamed;

public interface TextShadowSpec {
}
