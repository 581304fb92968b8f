// Stand-in for kotlin.Unit under the name EmptyResult (see fw1): the one Unit object.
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
