// Stand-in for the empty result a value source gives for a missing id.
package unnamed;

public final class EmptyResult2 {
    public final long id;

    public EmptyResult2(long id) {
        this.id = id;
    }
}
