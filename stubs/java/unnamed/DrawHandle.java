// Stand-in for DrawResult (kind 18 of a merged holder): the draw block a cache draw scope built.
package unnamed;

public final class DrawHandle {
    public final byte kind;
    public final boolean flag;
    public Painter block;

    public DrawHandle(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
