// Stand-in for Compose's marker objects: the structural-equality mutation policy and the end-of-chain key.
package unnamed;

public final class Sentinels {
    public static final Sentinels EQUALITY_POLICY = new Sentinels("StructuralEqualityPolicy");
    public static final Sentinels NULL_KEY = new Sentinels("EndOfChain");

    public final String name;

    public Sentinels(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
