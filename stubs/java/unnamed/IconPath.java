// Stand-in for androidx.compose.ui.graphics.Path under the name IconPath; PlatformPath is the Android one.
package unnamed;

public abstract class IconPath extends ShapePath implements PathBuilder {
}
