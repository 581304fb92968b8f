// Stand-in for the Compose runtime's ScopeUpdateScope under the name RecomposeScope (its block is updateBlock
package unnamed;

// here); ScopeUpdate and RestartScope extend it.
public class RecomposeScope extends ZebraToken {
    public Object updateBlock;
}
