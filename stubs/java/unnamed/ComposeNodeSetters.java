// Stand-in for LayoutNode's constructor and ComposeUiNode's setters under the name ComposeNodeSetters (see UiNode).
package unnamed;

public final class ComposeNodeSetters {
    public static final LocalProviderDefault factory = UiNode.CONSTRUCTOR;
    public static final UiNode.Setter setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
    public static final UiNode.Setter setLocalMap = UiNode.SET_LOCALS;
    public static final UiNode.Setter setKeyHash = UiNode.SET_KEY_HASH;
    public static final UiNode.Setter setModifier = UiNode.SET_MODIFIER;
}
