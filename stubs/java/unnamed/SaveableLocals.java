// Stand-in for LocalSaveableStateRegistry.
package unnamed;

public final class SaveableLocals {
    public static final StaticLocal localRegistry = new StaticLocal("LocalSaveableStateRegistry", null);
}
