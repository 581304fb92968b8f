// Stand-in for Material3's Surface, without and with onClick.
package unnamed;

public final class SurfaceFunctions {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
    public static void surface(xs0 modifier, Object shape, long color, long contentColor, float tonalElevation, float shadowElevation, Object border, Object content, tq composer, int changed, int defaults) {
        NodeUpdater.startLayout(composer, LayoutPolicy.box(Alignments.TopStart), ModifierNode.with(modifier, "background", color));
        Content.run(content, composer, 0);
        composer.endGroup(true);
    }

    /**
     * Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, border,
     * interactionSource, content); R8 folded enabled into a literal false.
     */
    public static void clickableSurface(ActionCallback onClick, xs0 modifier, boolean enabled, Object shape, long color, long contentColor, float tonalElevation, Object border, Object interactionSource,
            Object content, tq composer, int changed, int defaults) {
        ModifierNode surfaceModifier = ModifierNode.with(ModifierNode.with(modifier, "background", color), "click", onClick);
        NodeUpdater.startLayout(composer, LayoutPolicy.box(Alignments.TopStart), surfaceModifier);
        Content.run(content, composer, 0);
        composer.endGroup(true);
    }
}
