// Stand-in for LayoutNode's constructor and ComposeUiNode's setters under the name ComposeNodes (see UiNode).
package unnamed;

public final class ComposeNodes {
    public static final LocalProviderDefault Constructor = UiNode.CONSTRUCTOR;
    public static final UiNode.Setter SetMeasurePolicy = UiNode.SET_MEASURE_POLICY;
    public static final UiNode.Setter SetLocalMap = UiNode.SET_LOCALS;
    public static final UiNode.Setter SetCompoundKeyHash = UiNode.SET_KEY_HASH;
    public static final UiNode.Setter SetModifier = UiNode.SET_MODIFIER;
    public static final Object instance = NodeFactory.Instance;
}
