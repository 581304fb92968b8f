// Stand-in for Material3's Icon(painter, contentDescription, modifier, tint): a node with the painter
// and the description.
package unnamed;

public final class IconFunctions {
    /**
     * Drops tint, changed and defaults; Material3's Icon tints the painter and sizes it.
     */
    public static void icon(ComposePainter painter, String contentDescription, xs0 modifier, long tint, tq composer, int changed, int defaults) {
        ModifierNode iconModifier = ModifierNode.with(modifier, "painter", painter);
        if (contentDescription != null) {
            iconModifier = ModifierNode.with(iconModifier, "contentDescription", contentDescription);
        }
        NodeUpdater.leaf(composer, LayoutPolicy.IMAGE, iconModifier);
    }

    public static void renderIcon(ComposePainter painter, String contentDescription, xs0 modifier, long tint, tq composer, int changed, int defaults) {
        icon(painter, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
