// Stand-in for androidx.compose.foundation.layout.PaddingValues(start, top, end, bottom) under a second name.
package unnamed;

public final class ScreenEdge extends PaddingValuesSpec {
    public ScreenEdge(float start, float top, float end, float bottom) {
        super(start, top, end, bottom);
    }
}
