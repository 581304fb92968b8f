// Stand-in for kotlin.Unit : the one Unit object.
package unnamed;

public final class EmptyResult implements UnitResult {
    public static final EmptyResult INSTANCE = new EmptyResult();
    public static final EmptyResult instance = INSTANCE;

    private EmptyResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
