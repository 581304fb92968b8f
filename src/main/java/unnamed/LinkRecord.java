package unnamed;

/** A hop-mode leg ready to draw: its curves (the second only across the anti-meridian) and colours. */
public final class LinkRecord {
    public final RouteCurve primaryCurve;
    public final RouteCurve secondaryCurve;
    public final String key;
    public final int lineColor;
    public final int fillColor;
    public final int outlineColor;
    public final int hashSeed;
    public final float widthScale;
    public final int index;
    public final int count;
    public final boolean isHop;

    public LinkRecord(RouteCurve primaryCurve, RouteCurve secondaryCurve, String key, int lineColor, int fillColor,
            int outlineColor, int hashSeed, float widthScale, int index, int count, boolean isHop) {
        this.primaryCurve = primaryCurve;
        this.secondaryCurve = secondaryCurve;
        this.key = key;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
        this.outlineColor = outlineColor;
        this.hashSeed = hashSeed;
        this.widthScale = widthScale;
        this.index = index;
        this.count = count;
        this.isHop = isHop;
    }
}
