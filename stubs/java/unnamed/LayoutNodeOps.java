// Stand-in for LayoutNode's constructor and ComposeUiNode's setters under the name LayoutNodeOps (see UiNode).
package unnamed;

public final class LayoutNodeOps {
    public static final LocalProviderDefault create = UiNode.CONSTRUCTOR;
    public static final UiNode.Setter setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
    public static final UiNode.Setter setLocalValues = UiNode.SET_LOCALS;
    public static final UiNode.Setter setKeyHash = UiNode.SET_KEY_HASH;
    public static final UiNode.Setter setModifier = UiNode.SET_MODIFIER;
}
