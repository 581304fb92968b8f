/*
 * Centres both arcs in one bounding square whose side is the smaller dimension: first a full
 * 270-degree track, then a bar whose sweep is the clamped score as a fraction of 270 degrees.
 */
package unnamed;

/** Draws the security score as a 270-degree ring: the track in the border colour, the score's share of it in barColor. */
public final class ScoreBarDrawer implements Painter {
    public final IconPalette palette;
    public final float score;
    public final long barColor;

    public ScoreBarDrawer(IconPalette palette, float score, long barColor) {
        this.palette = palette;
        this.score = score;
        this.barColor = barColor;
    }

    @Override
    public final Object invoke(Object param) {
        PaintScope scope = (PaintScope) param;
        float width = SizeUtils.width(scope.size());
        float height = SizeUtils.height(scope.size());
        float size = Math.min(width, height);
        // An area with no width or height draws nothing.
        if (size <= 0.0F) {
            return UnitValue.INSTANCE;
        }
        float stroke = size * 0.09F;
        // The stroke is centred on the arc's path, so shrinking the diameter by one stroke keeps
        // it inside the square; for example, size 100 gives stroke 9 and diameter 91.
        float diameter = size - stroke;
        long topLeft = PainterResources.packOffset((width - diameter) * 0.5F, (height - diameter) * 0.5F);
        long arcSize = FontListener.packTwoFloats(diameter, diameter);
        scope.drawArc(palette.border, 135.0F, 270.0F, topLeft, arcSize, new StrokeStyle(stroke, 0.0F, 1, 0, 26));
        // For example, score 150 becomes 100 and sweeps the full 270 degrees, while -5 becomes 0
        // and sweeps nothing.
        float share = Math.max(0.0F, Math.min(100.0F, score)) / 100.0F;
        scope.drawArc(barColor, 135.0F, 270.0F * share, topLeft, arcSize, new StrokeStyle(stroke, 0.0F, 1, 0, 26));
        return UnitValue.INSTANCE;
    }
}
