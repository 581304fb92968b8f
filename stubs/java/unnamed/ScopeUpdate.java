// Stand-in for the Compose runtime's ScopeUpdateScope, under another name (see ZebraToken).
package unnamed;

public class ScopeUpdate extends RecomposeScope {
}
