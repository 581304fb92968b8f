// Stand-in for a small value class of flags made when Defaults loads.
package unnamed;

public final class Flags {
    public final int value;

    public Flags(int value) {
        this.value = value;
    }
}
