// Stand-in for Modifier.fillMaxWidth(fraction) on the empty modifier, read under the name ComposeScope.
package unnamed;

public final class ComposeScope {
    public static ModifierNode fillMaxWidth(float fraction) {
        return ModifierNode.with(null, "fillMaxWidth", fraction);
    }
}
