// Stand-in for androidx.compose.ui.graphics.AndroidPathMeasure: a Compose path measure over the Android one.
package unnamed;

public final class PathMeasureWrapper {
    public final android.graphics.PathMeasure internalPathMeasure;

    public PathMeasureWrapper(android.graphics.PathMeasure internalPathMeasure) {
        this.internalPathMeasure = internalPathMeasure;
    }
}
