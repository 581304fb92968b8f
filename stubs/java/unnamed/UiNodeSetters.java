// Stand-in for LayoutNode's constructor and ComposeUiNode's setters under the name UiNodeSetters (see UiNode).
package unnamed;

public final class UiNodeSetters {
    public static final LocalProviderDefault constructor = UiNode.CONSTRUCTOR;
    public static final UiNode.Setter setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
    public static final UiNode.Setter setLocals = UiNode.SET_LOCALS;
    public static final UiNode.Setter setCompositeKeyHash = UiNode.SET_KEY_HASH;
    public static final UiNode.Setter setModifier = UiNode.SET_MODIFIER;
}
