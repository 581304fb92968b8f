package unnamed;

/** A quadratic Bézier curve on screen: start, control point and end. */
public final class RouteCurve {
    public final PointD start;
    public final PointD control;
    public final PointD end;

    public RouteCurve(PointD start, PointD control, PointD end) {
        this.start = start;
        this.control = control;
        this.end = end;
    }
}
