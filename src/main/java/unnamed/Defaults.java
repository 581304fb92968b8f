package unnamed;

public abstract class Defaults {
    public static final int NONE;

    static {
        // Loading this class also constructs a Flags(0), whose result is discarded.
        NONE = 0;
        new Flags(0);
    }
}
