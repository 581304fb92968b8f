// Stand-in for androidx.compose.ui.graphics.Path as an outline holds it; IconPath implements it.
package unnamed;

public interface PathBuilder {
}
