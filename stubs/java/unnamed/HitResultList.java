// Stand-in for HitTestResult: the nodes hit so far, the index being filled, and whether to go on after a hit.
package unnamed;

public final class HitResultList {
    public final java.util.ArrayList hits = new java.util.ArrayList();
    public int index = -1;
    public int size;
    public boolean continueAfterHit;

    /** The best hit's distance (float bits, high) and whether it was in a layer (low); none: infinite, 0. */
    public long bestDistance() {
        return (long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32;
    }
}
