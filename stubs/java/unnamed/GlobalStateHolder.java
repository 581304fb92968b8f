// Stand-in for Compose's global holder of the ordered scope set.
package unnamed;

public final class GlobalStateHolder {
    public static final StateRef currentStateRef =
            new StateRef(new ScopeState(Sentinels.NULL_KEY, Sentinels.NULL_KEY, LinkedKeyMap.EMPTY));
}
