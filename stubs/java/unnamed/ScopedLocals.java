// Stand-in for LocalSaveableStateRegistry read under the name ScopedLocals (see SaveableLocals).
package unnamed;

public final class ScopedLocals {
    public static final StaticLocal localHolder = SaveableLocals.localRegistry;
}
