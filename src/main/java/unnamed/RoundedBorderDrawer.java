/*
 * Draw callback that paints the node's own content first, then a rectangle over it in one of three
 * modes chosen from its fields. With filled set, the rectangle covers the whole area. When the
 * color's alpha is below strokeWidth, the rectangle is drawn clipped to an area inset on every
 * side. Otherwise it is drawn at dstOffset and dstSize with the given stroke style, in a color
 * built by Preconditions.withAlpha from color and strokeWidth.
 */
package unnamed;

public final class RoundedBorderDrawer extends ArityLambda implements Painter {
  public final boolean filled;
  public final Brush brush;
  public final long color;
  public final float strokeWidth;
  public final float inset;
  public final long dstOffset;
  public final long dstSize;
  public final StrokeStyle shape;

  public RoundedBorderDrawer(
      boolean filled,
      Brush brush,
      long color,
      float strokeWidth,
      float inset,
      long dstOffset,
      long dstSize,
      StrokeStyle shape) {
    super(1);
    this.filled = filled;
    this.brush = brush;
    this.color = color;
    this.strokeWidth = strokeWidth;
    this.inset = inset;
    this.dstOffset = dstOffset;
    this.dstSize = dstSize;
    this.shape = shape;
  }

  @Override
  public final Object invoke(Object obj) {
    ContentDrawScope cacheDrawScope = (ContentDrawScope) obj;
    // Content is drawn first so the rectangle always lands on top of it.
    cacheDrawScope.drawContent();
    DrawContext drawContext = cacheDrawScope.drawContext;
    if (filled) {
      DrawScope.drawRect(
          cacheDrawScope,
          brush,
          0L,
          0L,
          color,
          null,
          246);
    } else if (Color.alpha(color) < strokeWidth) {
      // The clip keeps inset from every edge: a 100 by 40 area with inset 4 clips to 4,4 through
      // 96,36.
      float right = Size.width(drawContext.getSize()) - inset;
      float bottom = Size.height(drawContext.getSize()) - inset;
      Brush brushToDraw = brush;
      long colorToDraw = color;
      Canvas canvas = drawContext.canvas;
      // The count is taken before saving so the finally block can unwind to it even if drawing
      // throws.
      long currentCount = canvas.getSaveCount();
      canvas.getCanvas().save();
      try {
        ((Canvas) ((CanvasHolder) canvas.transform).owner).getCanvas().clipRect(inset, inset, right, bottom, 0);
        DrawScope.drawRect(
            cacheDrawScope,
            brushToDraw,
            0L,
            0L,
            colorToDraw,
            null,
            246);
      } finally {
        // Restoring here drops the clip so later drawing in the same scope is not limited by it.
        canvas.getCanvas().restore();
        canvas.restoreToCount(currentCount);
      }
    } else {
      long stroke =
          Preconditions.withAlpha(color, strokeWidth);
      DrawScope.drawRect(
          cacheDrawScope,
          brush,
          dstOffset,
          dstSize,
          stroke,
          shape,
          208);
    }
    return UnitValue.INSTANCE;
  }
}
