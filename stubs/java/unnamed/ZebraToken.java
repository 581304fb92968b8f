// Stand-in for Compose's ScopeUpdateScope: the restart scope whose block re-runs a composable.
package unnamed;

public class ZebraToken {
    public Object block;
}
