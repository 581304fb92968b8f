// Stand-in for the Modifier companion object, the empty modifier.
package unnamed;

public final class EmptyModifier extends ModifierNode {
    public static final EmptyModifier INSTANCE = new EmptyModifier();
    public static final EmptyModifier instance = INSTANCE;

    private EmptyModifier() {
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
