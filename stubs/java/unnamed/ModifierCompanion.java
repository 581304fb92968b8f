// Stand-in for the Modifier companion object under the name ModifierCompanion.instance.
package unnamed;

public final class ModifierCompanion {
    public static final EmptyModifier instance = EmptyModifier.INSTANCE;
}
