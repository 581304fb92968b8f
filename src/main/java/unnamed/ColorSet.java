/*
 * Immutable-reference holder for four colors, covering enabled and disabled container and content,
 * plus a shared zero-size Dp constant.
 */
package unnamed;

public final class ColorSet {
    public static final Dp zeroDp = new Dp(0.0f);
    public final ColorValue containerColor;
    public final ColorValue contentColor;
    public final ColorValue disabledColor;
    public final ColorValue disabledContentColor;

    /**
     * The arguments come in the order container, disabled content, content, disabled, which is not
     * the order of the fields, so callers must pass them in this order.
     */
    public ColorSet(ColorValue containerColor, ColorValue disabledContentColor, ColorValue contentColor, ColorValue disabledColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.disabledContentColor = disabledContentColor;
    }
}
