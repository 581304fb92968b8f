// Stand-in for androidx.compose.ui.graphics.Path(): a new empty path.
package unnamed;

public final class PathFactory {
    public static PlatformPath newPath() {
        return new PlatformPath();
    }
}
