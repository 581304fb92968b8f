// Stand-in for LayoutNode's constructor and ComposeUiNode's setters under the name LayoutNode_Attach (see UiNode).
package unnamed;

public final class LayoutNode_Attach {
    public static final LocalProviderDefault constructor = UiNode.CONSTRUCTOR;
    public static final UiNode.Setter $setResolvedCompositionLocals = UiNode.SET_MEASURE_POLICY;
    public static final UiNode.Setter $setCompositionLocalScope = UiNode.SET_LOCALS;
    public static final UiNode.Setter $setAlpha = UiNode.SET_KEY_HASH;
    public static final UiNode.Setter $setShape = UiNode.SET_MODIFIER;
}
