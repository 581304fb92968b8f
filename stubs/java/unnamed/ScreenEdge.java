// Stand-in for androidx.compose.foundation.layout.PaddingValues(start, top, end, bottom).
package unnamed;

public final class ScreenEdge {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public ScreenEdge(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
