// Stand-in for the default composition context a node uses.
package unnamed;

public final class InputPolicies {
    public static final CompositionContext DEFAULT = LocalValuesMap.EMPTY;
}
