// Stand-in for LookaheadDelegate: a coordinator's lookahead layout, its position and measure result.
package unnamed;

public abstract class LookaheadDelegate extends LookaheadCapable {
    public long position;

    public abstract MeasureResult getMeasureResult();
}
