// Stand-in for DefaultIntrinsicMeasurable: wraps an intrinsic measurable to answer one query, min or max
package unnamed;

// (1 or 2) of width or height.
public final class IntrinsicRequest extends Constraints {
    public final Constraints measurable;
    public final int minMax;
    public final int widthHeight;
    public final byte kind;

    public IntrinsicRequest(Constraints measurable, int minMax, int widthHeight, byte kind) {
        this.measurable = measurable;
        this.minMax = minMax;
        this.widthHeight = widthHeight;
        this.kind = kind;
    }
}
