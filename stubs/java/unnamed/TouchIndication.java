// Stand-in for a ripple Indication; nothing is drawn.
package unnamed;

public final class TouchIndication {
    public final boolean bounded;

    public TouchIndication(boolean bounded) {
        this.bounded = bounded;
    }
}
