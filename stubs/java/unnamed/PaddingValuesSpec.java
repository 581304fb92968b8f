// Stand-in for PaddingValues(start, top, end, bottom).
package unnamed;

public class PaddingValuesSpec {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    /**
     * Negative padding is accepted here, whereas Compose's PaddingValues throws on any negative
     * side.
     */
    public PaddingValuesSpec(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
