/*
 * Draws one circular badge onto a PaintScope. The badge is sized to the smaller side of the
 * drawing area and centred in it. Every input is fixed at construction. draw derives a radius and
 * centre from the scope, then either paints a neutral badge when enabled is false or switches on
 * type to paint one of fourteen glyphs, each laid out as fractions of the radius. Several branches
 * build their shapes in the single path field, resetting it before each shape, so every draw that
 * reaches them mutates that object.
 */
package unnamed;

import android.graphics.Path;

/**
 * Implements DrawCallback so draw receives the PaintScope. Each branch returns UnitValue.INSTANCE
 * except the default branch, which returns null.
 */
public final class IconDrawer implements DrawCallback
{

    /**
     * Chooses between the neutral badge and the type-specific glyph; when false, type, path,
     * textStyle, label and tint are not read.
     */
    public final boolean enabled;

    /**
     * Read only by the disabled badge and by case 1, which takes its border colour from secondary.
     */
    public final IconPalette palette;

    /**
     * Selects the glyph through IconTypeSwitchMap; a null value maps to -1 and lands in the
     * default branch.
     */
    public final CdnProvider type;

    /**
     * Scratch geometry shared by the path-based glyphs; it is cast to PlatformPath, so it must be
     * one or the cast throws ClassCastException.
     */
    public final ShapePath path;

    /**
     * Passed to drawCenteredText, which only cases 2, 7 and 14 call.
     */
    public final LabelTextMeasurer textStyle;

    /**
     * Read only by case 14, where it is the text drawn in the badge.
     */
    public final String label;

    /**
     * Read only by case 14: the ring uses it at 0.85 alpha, and the fill blends it with darkColor.
     */
    public final long tint;

    public IconDrawer(boolean enabled, IconPalette palette,
        CdnProvider type, ShapePath path, LabelTextMeasurer textStyle,
        String label, long tint)
    {
        this.enabled = enabled;
        this.palette = palette;
        this.type = type;
        this.path = path;
        this.textStyle = textStyle;
        this.label = label;
        this.tint = tint;
    }

    @Override
    public final Object draw(Object param)
    {
        // The caller must pass a PaintScope; any other argument fails this cast.
        PaintScope scope = (PaintScope) param;

        // Worked example: a 40 by 30 area gives size 30, radius 15 and centre (20, 15), so the
        // badge fits the shorter side and is centred along the longer one.
        float size = Math.min(SizeUtils.width(scope.size()), SizeUtils.height(scope.size()));
        // An empty or negative area draws nothing and still returns the unit value.
        if (size <= 0.0F) {
            return UnitValue.INSTANCE;
        }
        // Every later coordinate and stroke width is a fraction of this radius, so the whole badge
        // scales with the area.
        float radius = size * 0.5F;
        float cx = SizeUtils.width(scope.size()) * 0.5F;
        float cy = SizeUtils.height(scope.size()) * 0.5F;
        if (!enabled) {
            // Neutral badge drawn while the icon is disabled
            long backgroundColor = this.palette.primary;
            long outlineColor = this.palette.secondary;
            long accentColor = this.palette.tertiary;
            PaintScope.drawCircle(scope, backgroundColor, radius,
                PainterResources.packOffset(cx, cy), null, 120);
            // The outline is at least 0.9 wide; for radius 15 it is 1.65, while for radius 5 the
            // fraction gives 0.55, which is raised to 0.9.
            float outlineWidth = Math.max(0.9F, radius * 0.11F);
            // Shrinking the radius by half the stroke keeps the stroke's outer edge on the filled
            // circle's edge; for radius 15 the ring is centred at 14.175.
            PaintScope.drawCircle(scope, outlineColor, radius - outlineWidth * 0.5F,
                PainterResources.packOffset(cx, cy), new StrokeStyle(outlineWidth, 0.0F, 0, 0, 30), 104);
            float iconRadius = radius * 0.5F;
            float iconStroke = Math.max(1.0F, radius * 0.12F);
            PaintScope.drawCircle(scope, accentColor, iconRadius,
                PainterResources.packOffset(cx, cy),
                new StrokeStyle(iconStroke, 0.0F, 0, 0, 30), 104);
            // The rectangle is centred horizontally, starting at cx - 0.46 iconRadius with width
            // 0.92 iconRadius, and spans cy - iconRadius to cy + iconRadius, the same height as
            // the inner circle.
            long rectTopLeft = PainterResources.packOffset(cx - iconRadius * 0.46F,
                cy - iconRadius);

            float rectWidth = 0.92F * iconRadius;

            long rectSize = FontListener.packTwoFloats(rectWidth, iconRadius * 2.0F);
            // The rectangle and the line use a stroke 0.85 times as wide as the inner circle's.
            float strokeWidth = iconStroke * 0.85F;
            scope.drawRect(accentColor, rectTopLeft, rectSize,
                new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30));
            // The line runs across the inner circle's full diameter through the centre.
            PaintScope.drawLine(scope, accentColor,
                PainterResources.packOffset(cx - iconRadius, cy),
                PainterResources.packOffset(cx + iconRadius, cy),
                strokeWidth, 496);
            return UnitValue.INSTANCE;
        }

        CdnProvider type = this.type;
        // The switch map turns the enum ordinal into the case labels 1 to 14; testing for null
        // first avoids calling ordinal() on null, which would throw NullPointerException.
        int kind = type == null ? -1 : IconTypeSwitchMap.$SwitchMap$unnamed$CdnProvider[type.ordinal()];
        switch (kind) {
            case 1: {
                long borderColor = this.palette.secondary;
                // The fill is a fixed ComposeDrawing colour; only the border follows the palette.
                PaintScope.drawCircle(scope, ComposeDrawing.gaugeBackground, radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                float borderWidth = Math.max(0.8F, radius * 0.09F);
                // The border uses the same half-stroke inset as the disabled outline, with a 0.8
                // floor and a 0.09 fraction.
                PaintScope.drawCircle(scope, borderColor, radius - borderWidth * 0.5F,
                    PainterResources.packOffset(cx, cy), new StrokeStyle(borderWidth, 0.0F, 0, 0, 30), 104);
                // All four arcs share one bounding square of side 2 arcRadius centred on (cx, cy),
                // so they lie on one ring of thickness arcWidth.
                float arcRadius = radius * 0.56F;
                float arcWidth = radius * 0.27F;
                long arcTopLeft = PainterResources.packOffset(cx - arcRadius, cy - arcRadius);
                float arcDiameter = arcRadius * 2.0F;
                long arcSize = FontListener.packTwoFloats(arcDiameter, arcDiameter);
                // The arcs run from start to start plus sweep: 200 to 318, 130 to 205, 45 to 135
                // and -8 to 52, which leaves gaps between the coloured segments.
                scope.drawArc(ComposeDrawing.gaugeUpperColor, 200.0F, 118.0F, arcTopLeft, arcSize,
                    new StrokeStyle(arcWidth, 0.0F, 0, 0, 26));
                scope.drawArc(ComposeDrawing.gaugeLowerLeftColor, 130.0F, 75.0F, arcTopLeft, arcSize,
                    new StrokeStyle(arcWidth, 0.0F, 0, 0, 26));
                scope.drawArc(ComposeDrawing.gaugeBottomColor, 45.0F, 90.0F, arcTopLeft, arcSize,
                    new StrokeStyle(arcWidth, 0.0F, 0, 0, 26));
                // The needle colour is used for both the last arc and the needle line.
                long needleColor = ComposeDrawing.gaugeNeedleColor;
                scope.drawArc(needleColor, -8.0F, 60.0F, arcTopLeft, arcSize,
                    new StrokeStyle(arcWidth, 0.0F, 0, 0, 26));
                // The needle runs horizontally from the centre to 0.96 arcRadius, ending just
                // inside the ring's centre line, and it is drawn with the ring's width.
                PaintScope.drawLine(scope, needleColor, PainterResources.packOffset(cx, cy),
                    PainterResources.packOffset(arcRadius * 0.96F + cx, cy), arcWidth, 480);
                return UnitValue.INSTANCE;
            }
            case 2: {
                long background = ComposeDrawing.smileBackground;
                long foreground = ComposeDrawing.smileColor;
                // The foreground colour at 0.4 alpha is passed as drawRoundedBadge's second
                // colour; cases 3, 4, 9 and 12 make the same call with their own colours and
                // alphas.
                ComposeDrawing.drawRoundedBadge(scope, cx, cy, radius, background,
                    IconColors.withAlpha(foreground, 0.4F));
                // The letter sits 0.16 radius above centre, above the arc drawn beneath it.
                ComposeDrawing.drawCenteredText(scope, this.textStyle, "a", cx, cy - radius * 0.16F,
                    radius * 1.15F, IconColors.primary);
                float strokeWidth = Math.max(1.2F, radius * 0.17F);
                // The arc's box starts at (cx - 0.54r, cy + 0.08r) and measures 1.04r by 0.48r, so
                // its right edge is at cx + 0.5r, just left of the arrow tip at cx + 0.52r.
                scope.drawArc(foreground, 22.0F, 134.0F,
                    PainterResources.packOffset(cx - radius * 0.54F, radius * 0.08F + cy),
                    FontListener.packTwoFloats(radius * 1.04F, radius * 0.48F),
                    new StrokeStyle(strokeWidth, 0.0F, 1, 0, 26));
                float tipX = radius * 0.52F + cx;
                float tipY = radius * 0.4F + cy;
                PlatformPath arrow = (PlatformPath) this.path;
                // The reset clears geometry left in the shared path by an earlier draw before the
                // arrow head is built.
                arrow.reset();
                float headLength = radius * 0.18F;
                // This open path goes to the tip and back down-left, forming the head's two sides;
                // it is stroked, not closed.
                arrow.moveTo(tipX - headLength, tipY - radius * 0.06F);
                arrow.lineTo(tipX, tipY);
                arrow.lineTo(tipX - 0.05F * radius, tipY + headLength);
                PaintScope.drawPath(scope, arrow, foreground, new StrokeStyle(strokeWidth, 0.0F, 1, 1, 18), 52);
                return UnitValue.INSTANCE;
            }
            case 3: {
                long background = ComposeDrawing.cloudBackground;
                long cloudColor = ComposeDrawing.cloudColor;
                ComposeDrawing.drawRoundedBadge(scope, cx, cy, radius, background,
                    IconColors.withAlpha(cloudColor, 0.4F));
                float offsetY = radius * 0.04F;
                // The base spans cx - 0.58r to cx + 0.58r horizontally and cy + 0.04r to cy +
                // 0.42r vertically, with corners of smallRadius.
                long baseTopLeft = PainterResources.packOffset(cx - radius * 0.58F, cy + offsetY);
                long baseSize = FontListener.packTwoFloats(1.16F * radius, 0.38F * radius);
                float smallRadius = radius * 0.22F;
                PaintScope.drawRoundRect(scope, cloudColor, baseTopLeft, baseSize,
                    CornerRadii.of(smallRadius, smallRadius), null, 240);
                // The circles are drawn after the base, so they paint over its top edge.
                PaintScope.drawCircle(scope, cloudColor, radius * 0.26F,
                    PainterResources.packOffset(cx - radius * 0.3F, radius * 0.14F + cy), null, 120);
                PaintScope.drawCircle(scope, cloudColor, 0.35F * radius,
                    PainterResources.packOffset(radius * 0.02F + cx, cy - offsetY), null, 120);
                // The accent circle reuses smallRadius, the base's corner radius.
                PaintScope.drawCircle(scope, ComposeDrawing.cloudAccent, smallRadius,
                    PainterResources.packOffset(radius * 0.36F + cx, radius * 0.18F + cy), null, 120);
                return UnitValue.INSTANCE;
            }
            case 4: {
                long background = ComposeDrawing.blockFBackground;
                long glyphColor = IconColors.primary;
                ComposeDrawing.drawRoundedBadge(scope, cx, cy, radius, background,
                    IconColors.withAlpha(glyphColor, 0.33F));
                // The glyph is three rounded bars sharing one corner radius: a stem 0.22r wide and
                // 0.96r tall, a top bar 0.78r wide, and a middle bar 0.6r wide at cy - 0.08r.
                float left = cx - radius * 0.34F;
                float corner = radius * 0.06F;
                long cornerRadius = CornerRadii.of(corner, corner);
                float top = cy - radius * 0.48F;
                long stemTopLeft = PainterResources.packOffset(left, top);
                float barThickness = radius * 0.22F;
                PaintScope.drawRoundRect(scope, glyphColor, stemTopLeft,
                    FontListener.packTwoFloats(barThickness, radius * 0.96F), cornerRadius, null, 240);
                // The top bar starts at the stem's top-left point, so the two overlap at that
                // corner.
                PaintScope.drawRoundRect(scope, glyphColor, PainterResources.packOffset(left, top),
                    FontListener.packTwoFloats(0.78F * radius, barThickness), cornerRadius, null, 240);
                PaintScope.drawRoundRect(scope, glyphColor, PainterResources.packOffset(left, cy - radius * 0.08F),
                    FontListener.packTwoFloats(radius * 0.6F, radius * 0.2F), cornerRadius, null, 240);
                return UnitValue.INSTANCE;
            }
            case 5: {
                ComposeDrawing.drawRoundedBadge(scope, cx, cy, radius, ComposeDrawing.gridBackground,
                    ColorMath.fromInt(1150591928));
                float half = radius * 0.5F;
                // gap is half of a floored width, and the tiles stand 2 gap apart around the
                // centre. For radius 20: half 10, gap 0.9 and tile 9.1, so the left tiles span cx
                // - 10 to cx - 0.9 and the right ones cx + 0.9 to cx + 10.
                float gap = Math.max(0.8F, radius * 0.09F) * 0.5F;
                float tile = half - gap;
                long topLeftColor = ComposeDrawing.gridTopLeft;
                float leftX = cx - half;
                float topY = cy - half;
                PaintScope.drawRect(scope, topLeftColor, PainterResources.packOffset(leftX, topY),
                    FontListener.packTwoFloats(tile, tile), 0.0F, 120);
                long topRightColor = ComposeDrawing.gridTopRight;
                float rightX = cx + gap;
                PaintScope.drawRect(scope, topRightColor, PainterResources.packOffset(rightX, topY),
                    FontListener.packTwoFloats(tile, tile), 0.0F, 120);
                long bottomLeftColor = ComposeDrawing.gridBottomLeft;
                float bottomY = gap + cy;
                PaintScope.drawRect(scope, bottomLeftColor, PainterResources.packOffset(leftX, bottomY),
                    FontListener.packTwoFloats(tile, tile), 0.0F, 120);
                PaintScope.drawRect(scope, ComposeDrawing.gridBottomRight, PainterResources.packOffset(rightX, bottomY),
                    FontListener.packTwoFloats(tile, tile), 0.0F, 120);
                return UnitValue.INSTANCE;
            }
            case 6: {
                PaintScope.drawCircle(scope, ComposeDrawing.loopBackground, radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                // The reset keeps earlier geometry in the shared path from being stroked again.
                PlatformPath loop = (PlatformPath) this.path;
                loop.reset();
                float halfWidth = radius * 0.55F;
                float startX = cx - halfWidth;
                float startY = radius * 0.14F + cy;
                // The four cubics go from the left start to the centre, out to the right end, back
                // to the centre and home to the start, so the stroke crosses itself at (cx, cy).
                loop.moveTo(startX, startY);
                float halfHeight = radius * 0.42F;
                float upperY = cy - halfHeight;
                float controlOffset = radius * 0.12F;
                float leftControlX = cx - controlOffset;
                loop.cubicTo(startX, upperY, leftControlX, upperY, cx, cy);
                float lowerY = cy + halfHeight;
                float endX = cx + halfWidth;
                float rightControlX = cx + controlOffset;
                // The right end is at cy - 0.08r while the left start is at cy + 0.14r, so the two
                // lobes are not mirror images.
                loop.cubicTo(rightControlX, lowerY, endX, lowerY, endX, cy - radius * 0.08F);
                loop.cubicTo(endX, upperY, rightControlX, upperY, cx, cy);
                loop.cubicTo(leftControlX, lowerY, startX, lowerY, startX, startY);
                PaintScope.drawPath(scope, loop, IconColors.primary,
                    new StrokeStyle(Math.max(1.3F, radius * 0.2F), 0.0F, 1, 1, 18), 52);
                return UnitValue.INSTANCE;
            }
            case 7: {
                PaintScope.drawCircle(scope, ComposeDrawing.textFBackground, radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                // Adding the same shift to both coordinates moves the letter slightly right of and
                // below the centre.
                float shift = radius * 0.04F;
                ComposeDrawing.drawCenteredText(scope, this.textStyle, "f", cx + shift, cy + shift,
                    radius * 1.44F, IconColors.primary);
                return UnitValue.INSTANCE;
            }
            case 8: {
                PaintScope.drawCircle(scope, ComposeDrawing.appleBackground, radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                // The ring width is max(0.8, 0.1r), inset by half its width as in the other ringed
                // badges.
                float ringWidth = Math.max(0.8F, radius * 0.1F);
                PaintScope.drawCircle(scope, ComposeDrawing.appleRing, radius - ringWidth * 0.5F,
                    PainterResources.packOffset(cx, cy), new StrokeStyle(ringWidth, 0.0F, 0, 0, 30), 104);
                PlatformPath shape = (PlatformPath) this.path;
                shape.reset();
                // Contours are built through the wrapper but closed on this underlying android
                // Path.
                Path platformPath = shape.path;
                float topY = cy - radius * 0.24F;
                // The body is four cubics: from the top notch at cy - 0.24r out through the right
                // shoulder and hip to the bottom point at cy + 0.48r, then mirrored back up the
                // left side.
                shape.moveTo(cx, topY);
                float shoulderX = radius * 0.36F;
                float sideX = radius * 0.52F;
                float smallOffset = radius * 0.06F;
                float hipX = radius * 0.28F;
                float hipY = 0.44F * radius + cy;
                float midY = cy + smallOffset;
                float shoulderY = cy - radius * 0.34F;
                shape.cubicTo(cx + shoulderX, shoulderY, cx + sideX, midY, cx + hipX, hipY);
                float bottomControlX = radius * 0.16F;
                float bottomControlY = radius * 0.56F + cy;
                float bottomY = radius * 0.48F + cy;
                shape.cubicTo(cx + bottomControlX, bottomControlY, cx + smallOffset, bottomY, cx, bottomY);
                shape.cubicTo(cx - smallOffset, bottomY, cx - bottomControlX, bottomControlY, cx - hipX, hipY);
                shape.cubicTo(cx - sideX, midY, cx - shoulderX, shoulderY, cx, topY);
                platformPath.close();
                long fillColor = IconColors.primary;
                // With no stroke style given, the closed outline is filled.
                PaintScope.drawPath(scope, shape, fillColor, null, 60);
                // The path is reset between body and leaf, so the second fill draws only the leaf.
                shape.reset();
                float leafX = cx - radius * 0.02F;
                float leafY = cy - radius * 0.32F;
                shape.moveTo(leafX, leafY);
                // The leaf is two quadratics from (cx - 0.02r, cy - 0.32r) out to (cx + 0.26r, cy
                // - 0.58r) and back, closed and filled in the body's colour.
                shape.quadTo(radius * 0.04F + cx, cy - 0.62F * radius, radius * 0.26F + cx, cy - radius * 0.58F);
                shape.quadTo(radius * 0.2F + cx, shoulderY, leafX, leafY);
                platformPath.close();
                PaintScope.drawPath(scope, shape, fillColor, null, 60);
                return UnitValue.INSTANCE;
            }
            case 9: {
                long background = ComposeDrawing.checkBackground;
                long checkColor = ComposeDrawing.checkColor;
                ComposeDrawing.drawRoundedBadge(scope, cx, cy, radius, background,
                    IconColors.withAlpha(checkColor, 0.4F));
                float strokeWidth = Math.max(1.3F, radius * 0.2F);
                // The check is built in two passes on the shared path: the left arm in checkColor,
                // then the right arm in IconColors.primary.
                PlatformPath mark = (PlatformPath) this.path;
                mark.reset();
                float armX = radius * 0.48F;
                mark.moveTo(cx - armX, cy - radius * 0.26F);
                float armY = radius * 0.3F;
                float lowY = cy + armY;
                mark.lineTo(cx - radius * 0.16F, lowY);
                float jointX = radius * 0.02F + cx;
                mark.lineTo(jointX, cy);
                PaintScope.drawPath(scope, mark, checkColor, new StrokeStyle(strokeWidth, 0.0F, 1, 1, 18), 52);
                // Without this reset the second drawPath would repaint the first arm in the second
                // colour.
                mark.reset();
                // The second stroke starts again at the joint (cx + 0.02r, cy), so both arms meet
                // there.
                mark.moveTo(jointX, cy);
                mark.lineTo(cx + armX, cy - armY);
                PaintScope.drawPath(scope, mark, IconColors.primary, new StrokeStyle(strokeWidth, 0.0F, 1, 1, 18), 52);
                return UnitValue.INSTANCE;
            }
            case 10: {
                PaintScope.drawCircle(scope, ComposeDrawing.arcsBackground, radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                long outerColor = IconColors.primary;
                // The outer box has side 1.04r and centre (cx, cy + 0.04r), while the inner box
                // has side 0.6r and centre (cx + 0.04r, cy + 0.06r), so the two arcs are not
                // concentric.
                long outerTopLeft = PainterResources.packOffset(cx - radius * 0.52F, cy - radius * 0.48F);
                float outerDiameter = radius * 1.04F;
                scope.drawArc(outerColor, 145.0F, 165.0F, outerTopLeft,
                    FontListener.packTwoFloats(outerDiameter, outerDiameter),
                    new StrokeStyle(Math.max(1.2F, 0.19F * radius), 0.0F, 1, 0, 26));
                long innerColor = ComposeDrawing.arcsInnerColor;
                long innerTopLeft = PainterResources.packOffset(cx - radius * 0.26F, cy - radius * 0.24F);
                float innerDiameter = radius * 0.6F;
                scope.drawArc(innerColor, 155.0F, 150.0F, innerTopLeft,
                    FontListener.packTwoFloats(innerDiameter, innerDiameter),
                    new StrokeStyle(Math.max(1.0F, 0.15F * radius), 0.0F, 1, 0, 26));
                return UnitValue.INSTANCE;
            }
            case 11: {
                PaintScope.drawCircle(scope, ComposeDrawing.catBackground, radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                // tenth serves both as the ring's width fraction and as the offset of the head's
                // start point above the centre.
                float tenth = radius * 0.1F;
                float ringWidth = Math.max(0.8F, tenth);
                long fillColor = IconColors.primary;
                // The ring is drawn in the fill colour at 0.55 alpha and inset by half its width.
                PaintScope.drawCircle(scope, IconColors.withAlpha(fillColor, 0.55F), radius - ringWidth * 0.5F,
                    PainterResources.packOffset(cx, cy), new StrokeStyle(ringWidth, 0.0F, 0, 0, 30), 104);
                PlatformPath shape = (PlatformPath) this.path;
                shape.reset();
                float outerX = radius * 0.42F;
                float startX = cx - outerX;
                float startY = cy - tenth;
                // The outline climbs to the left ear tip, drops to the ear base, crosses to the
                // right ear, comes down the right side, curves round the right cheek to a flat
                // chin, and returns round the left cheek.
                shape.moveTo(startX, startY);
                float earX = radius * 0.36F;
                float earTipY = cy - radius * 0.5F;
                shape.lineTo(cx - earX, earTipY);
                float innerX = radius * 0.14F;
                float earBaseY = cy - radius * 0.3F;
                shape.lineTo(cx - innerX, earBaseY);
                shape.lineTo(innerX + cx, earBaseY);
                shape.lineTo(cx + earX, earTipY);
                shape.lineTo(outerX + cx, startY);
                float cheekX = radius * 0.46F;
                float cheekY = radius * 0.32F + cy;
                float jawX = radius * 0.16F;
                // jawY reuses earX, so the jaw corners sit 0.36r below the centre.
                float jawY = earX + cy;
                shape.quadTo(cx + cheekX, cheekY, cx + jawX, jawY);
                float chinX = radius * 0.18F;
                float chinY = 0.66F * radius + cy;
                shape.lineTo(cx + chinX, chinY);
                shape.lineTo(cx - chinX, chinY);
                shape.lineTo(cx - jawX, jawY);
                shape.quadTo(cx - cheekX, cheekY, startX, startY);
                // The contour is closed on the wrapped android Path, then filled because no stroke
                // style is given.
                shape.path.close();
                PaintScope.drawPath(scope, shape, fillColor, null, 60);
                return UnitValue.INSTANCE;
            }
            case 12: {
                long background = ComposeDrawing.pillBackground;
                long outlineColor = IconColors.primary;
                ComposeDrawing.drawRoundedBadge(scope, cx, cy, radius, background,
                    IconColors.withAlpha(outlineColor, 0.33F));
                // Example for radius 10: stroke 2.2, and a box from (cx - 5.2, cy - 2.6) of size
                // 10.4 by 5.2 with corner 2.6. The corner equals half the height, so both ends are
                // fully round.
                float strokeWidth = Math.max(1.3F, radius * 0.22F);
                float span = radius * 0.52F;
                float halfHeight = radius * 0.26F;
                PaintScope.drawRoundRect(scope, outlineColor, PainterResources.packOffset(cx - span, cy - halfHeight),
                    FontListener.packTwoFloats(radius * 1.04F, span), CornerRadii.of(halfHeight, halfHeight),
                    new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30), 224);
                return UnitValue.INSTANCE;
            }
            case 13: {
                PaintScope.drawCircle(scope, ComposeDrawing.letterNBackground, radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                float ringWidth = Math.max(0.8F, radius * 0.1F);
                long barColor = ComposeDrawing.letterNBarColor;
                // The ring is drawn in barColor at 0.53 alpha and inset by half its width.
                PaintScope.drawCircle(scope, IconColors.withAlpha(barColor, 0.53F), radius - ringWidth * 0.5F,
                    PainterResources.packOffset(cx, cy), new StrokeStyle(ringWidth, 0.0F, 0, 0, 30), 104);
                // Example for radius 10: the bars are 2.2 wide and 9.6 tall; the left one starts
                // at cx - 4, and the right one at cx + 1.8, so it ends at cx + 4.
                float barWidth = radius * 0.22F;
                float halfSpan = radius * 0.4F;
                float leftX = cx - halfSpan;
                float halfHeight = radius * 0.48F;
                float topY = cy - halfHeight;
                float bottomY = cy + halfHeight;
                long leftTopLeft = PainterResources.packOffset(leftX, topY);
                float barHeight = bottomY - topY;
                long barSize = FontListener.packTwoFloats(barWidth, barHeight);
                float rightEdge = cx + halfSpan;
                PaintScope.drawRect(scope, barColor, leftTopLeft, barSize, 0.0F, 120);
                float rightX = rightEdge - barWidth;
                PaintScope.drawRect(scope, barColor, PainterResources.packOffset(rightX, topY),
                    FontListener.packTwoFloats(barWidth, barHeight), 0.0F, 120);
                // The diagonal is a filled quadrilateral, one bar wide, from the left bar's top
                // edge to the right bar's bottom edge, joining the two bars.
                PlatformPath diagonal = (PlatformPath) this.path;
                diagonal.reset();
                diagonal.moveTo(leftX, topY);
                diagonal.lineTo(leftX + barWidth, topY);
                diagonal.lineTo(rightEdge, bottomY);
                diagonal.lineTo(rightX, bottomY);
                diagonal.path.close();
                PaintScope.drawPath(scope, diagonal, ComposeDrawing.letterNDiagonalColor, null, 60);
                return UnitValue.INSTANCE;
            }
            case 14: {
                String label = this.label;
                // darkColor is a fixed colour that the fill blends with tint at 0.55 through
                // ColorMath.lerp.
                long darkColor = ColorMath.fromLong(4279113514L);
                long tint = this.tint;
                PaintScope.drawCircle(scope, ColorMath.lerp(tint, darkColor, 0.55F), radius,
                    PainterResources.packOffset(cx, cy), null, 120);
                float ringWidth = Math.max(0.9F, radius * 0.13F);
                PaintScope.drawCircle(scope, IconColors.withAlpha(tint, 0.85F), radius - ringWidth * 0.5F,
                    PainterResources.packOffset(cx, cy), new StrokeStyle(ringWidth, 0.0F, 0, 0, 30), 104);
                // Blank labels fall back to a question mark
                String text = TextChecks.isBlank(label) ? "?" : label;
                // Longer text gets a smaller size factor; for radius 20 a single character is
                // drawn at 21.6 and a longer label at 17.6.
                ComposeDrawing.drawCenteredText(scope, this.textStyle, text, cx, cy,
                    radius * (text.length() > 1 ? 0.88F : 1.08F), IconColors.primary);
                return UnitValue.INSTANCE;
            }
            default:
                // This branch is reached for a null type and for any mapped value outside 1 to 14;
                // null is returned if Failures.unreachable returns.
                Failures.unreachable();
                return null;
        }
    }
}
