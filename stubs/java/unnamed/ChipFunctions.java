// Stand-in for the clickable Material3 Surface the settings options are built on (see SurfaceFunctions).
package unnamed;

public final class ChipFunctions {
    public static void chip(ActionCallback onClick, xs0 modifier, boolean enabled, Object shape, long color, long contentColor, float borderWidth, Object border, Object interactionSource,
            Object content, tq composer, int changed, int defaults) {
        SurfaceFunctions.clickableSurface(onClick, modifier, enabled, shape, color, contentColor, borderWidth, border, interactionSource, content, composer, changed, defaults);
    }
}
