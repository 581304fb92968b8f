/*
 * Holds colour constants and three drawing helpers. drawStatusLabel composes a canvas whose drawer
 * comes from a name through a chain of remembered values: a known flag, a provider, an
 * abbreviation, a hash-picked colour, a path and a text measurer, each recomputed only when its
 * inputs change. drawCenteredText lays out a string, reusing the measurer's layout cache when
 * there is one, and paints it centred on a point inside a canvas save/restore pair.
 * drawRoundedBadge draws a filled rounded square with a stroked ring inset inside it.
 */
package unnamed;

public abstract class ComposeDrawing {
   /**
    * Colour values computed once at class initialisation through ColorUtils.argbColor.
    */
   public static final long gaugeNeedleColor = ColorUtils.argbColor(4282549748L);
   public static final long gaugeUpperColor = ColorUtils.argbColor(4293542709L);
   public static final long gaugeLowerLeftColor = ColorUtils.argbColor(4294687749L);
   public static final long gaugeBottomColor = ColorUtils.argbColor(4281641043L);
   public static final long gaugeBackground = ColorUtils.argbColor(4294507260L);
   public static final long smileBackground = ColorUtils.argbColor(4279706163L);
   public static final long smileColor = ColorUtils.argbColor(4294940928L);
   public static final long cloudBackground = ColorUtils.argbColor(4279903544L);
   public static final long cloudColor = ColorUtils.argbColor(4294148128L);
   public static final long cloudAccent = ColorUtils.argbColor(4294618431L);
   public static final long blockFBackground = ColorUtils.argbColor(4294912045L);
   public static final long gridBackground = ColorUtils.argbColor(4279772216L);
   public static final long gridTopLeft = ColorUtils.argbColor(4294070306L);
   public static final long gridTopRight = ColorUtils.argbColor(4286560768L);
   public static final long gridBottomLeft = ColorUtils.argbColor(4278232303L);
   public static final long gridBottomRight = ColorUtils.argbColor(4294949120L);
   public static final long loopBackground = ColorUtils.argbColor(4278223355L);
   public static final long textFBackground = ColorUtils.argbColor(4279793650L);
   public static final long appleBackground = ColorUtils.argbColor(4280430922L);
   public static final long appleRing = ColorUtils.argbColor(4291548641L);
   public static final long checkBackground = ColorUtils.argbColor(4278193820L);
   public static final long checkColor = ColorUtils.argbColor(4286961663L);
   public static final long arcsBackground = ColorUtils.argbColor(4278229982L);
   public static final long arcsInnerColor = ColorUtils.argbColor(4288407551L);
   public static final long catBackground = ColorUtils.argbColor(4280559919L);
   public static final long pillBackground = ColorUtils.argbColor(4294443008L);
   public static final long letterNBackground = ColorUtils.argbColor(4279505940L);
   public static final long letterNBarColor = ColorUtils.argbColor(4293200148L);
   public static final long letterNDiagonalColor = ColorUtils.argbColor(4294912566L);

   public static final void drawStatusLabel(String name, UiModifier modifier, ComposerContext composer, int changed) {
      composer.startRestartGroup(-1995570805);
      // The name bits are 4 when composer.changed(name) is true and 2 otherwise; 0x30 is ORed in
      // on every call.
      int dirty = (composer.changed(name) ? 4 : 2) | changed | 0x30;
      // The mask 0x93 tests bits 0, 1, 4 and 7, so skipping needs bit 0 clear, the name bits at 2,
      // bit 4 from 0x30, and bit 7, which only the caller's changed can set: 0x32 alone masks to
      // 0x12 and does not skip, while 0xB2 masks to 0x92.
      UiModifier restartModifier;
      // Skip when no parameter changed and the composer allows skipping
      if ((dirty & 0x93) == 146 && composer.isSkipping()) {
         composer.skipToGroupEnd();
         restartModifier = modifier;
      } else {
         IconPalette palette = (IconPalette)composer.readLocal(PaletteLocals.LOCAL_PALETTE);
         // True only when bits 1 to 3 of dirty equal exactly 4, as when changed(name) gave 4 and
         // the caller set none of those bits; a caller-set bit 1 makes the field 6, and the result
         // is false.
         boolean nameChanged = (dirty & 0xe) == 4;
         // Remembered values are read in a fixed order, and each slot is recomputed when its
         // inputs changed or it still holds EMPTY, as on the first composition.
         Object knownValue = composer.rememberedValue();
         HttpsFetcher empty = ComposerSentinels.EMPTY;
         if (nameChanged || knownValue == empty) {
            knownValue = PacketRouter.isKnownName(name);
            composer.updateRememberedValue(knownValue);
         }

         boolean known = (Boolean)knownValue;
         Object providerValue = composer.rememberedValue();
         if (nameChanged || providerValue == empty) {
            providerValue = PacketRouter.detectProvider(name);
            composer.updateRememberedValue(providerValue);
         }

         CdnProvider provider = (CdnProvider)providerValue;
         // Uses | rather than || so every changed call runs on each pass; a null provider is
         // compared as ordinal -1.
         boolean abbrChanged = nameChanged | composer.changedInt(provider == null ? -1 : provider.ordinal()) | composer.changedBoolean(known);
         Object abbrValue = composer.rememberedValue();
         if (abbrChanged || abbrValue == empty) {
            // Only a known name with the GENERIC provider gets an abbreviation; every other case
            // stores the empty string.
            abbrValue = known && provider == CdnProvider.GENERIC ? PacketRouter.abbreviate(name) : "";
            composer.updateRememberedValue(abbrValue);
         }

         String abbr = (String)abbrValue;
         Object colorValue = composer.rememberedValue();
         if (nameChanged || colorValue == empty) {
            int hash = DrawHelpers.hashIndex(name);
            // The & 3 keeps the index in 0..3 even for a negative hash; for example, a hash of 6
            // selects PALETTE[2].
            long color = ColorUtils.toColor(DrawHelpers.PALETTE[hash & 3]);
            IconColors iconColor = new IconColors(color);
            composer.updateRememberedValue(iconColor);
            colorValue = iconColor;
         }

         long fg = ((IconColors)colorValue).value;
         Object pathValue = composer.rememberedValue();
         // The path is created on the first composition only and kept afterwards, since no input
         // is checked here.
         if (pathValue == empty) {
            pathValue = PathFactory.newPath();
            composer.updateRememberedValue(pathValue);
         }

         IconPath path = (IconPath)pathValue;
         FontResolver fontResolver = (FontResolver)composer.readLocal(UiLocals.FONT_RESOLVER);
         ScreenDensity density = (ScreenDensity)composer.readLocal(UiLocals.DENSITY);
         LayoutDir direction = (LayoutDir)composer.readLocal(UiLocals.LAYOUT_DIRECTION);
         // The measurer is rebuilt whenever the font resolver, density or layout direction
         // changes.
         boolean measurerChanged = composer.changed(fontResolver) | composer.changed(density) | composer.changed(direction) | composer.changedInt(8);
         Object measurerValue = composer.rememberedValue();
         if (measurerChanged || measurerValue == empty) {
            measurerValue = new LabelTextMeasurer(fontResolver, density, direction);
            composer.updateRememberedValue(measurerValue);
         }

         LabelTextMeasurer measurer = (LabelTextMeasurer)measurerValue;
         EmptyModifier base = EmptyModifier.INSTANCE;
         UiModifier sized = androidx.compose.foundation.layout.c.e(base, 22.0F);
         // The drawer captures every derived value and is rebuilt when any one changes. path is
         // compared by identity.
         boolean drawerChanged = composer.changedBoolean(known) | composer.changed(palette) | composer.changedInt(provider == null ? -1 : provider.ordinal()) | composer.changedInstance(path)
               | composer.changed(measurer) | composer.changed(abbr) | composer.changedLong(fg);
         Object drawer = composer.rememberedValue();
         // In this branch the restart block receives EmptyModifier.INSTANCE, while the skip branch
         // passes the caller's modifier through.
         restartModifier = base;
         if (drawerChanged || drawer == empty) {
            drawer = new IconDrawer(known, palette, provider, path, measurer, abbr, fg);
            composer.updateRememberedValue(drawer);
         }

         ColorUtils.canvas(sized, (DrawCallback)drawer, composer, 0);
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart block keeps the caller's original changed and name so that a rerun
         // recomputes dirty.
         scope.block = new LabelRestartLambda((byte)0, changed, name, restartModifier);
      }
   }

   /**
    * Lays out text once and draws it centred on (centerX, centerY). textSize is converted with
    * dpToSp for the font size.
    */
   public static final void drawCenteredText(DrawingScope drawScope, LabelTextMeasurer measurer, String text, float centerX, float centerY, float textSize, long color) {
      ColorPalette weight = ColorPalette.STANDARD;
      long fontSize = drawScope.dpToSp(textSize);
      LabelStyle textStyle = new LabelStyle(color, fontSize, weight, 0L, 16777176);
      long constraints = Preconditions.constraints(0, 0, 15);
      LayoutDir direction = measurer.layoutDirection;
      ScreenDensity density = measurer.density;
      FontResolver fontResolver = measurer.fontResolver;
      TextLayoutOutcome cached = null;
      AnnotatedText annotatedString = new AnnotatedText(text, null, null, null);
      AnimationCore cache = measurer.cache;
      PlaceholderList placeholders = PlaceholderList.EMPTY;
      TextLayoutRequest request = new TextLayoutRequest(annotatedString, textStyle, placeholders, Integer.MAX_VALUE, true, 1, density, direction, fontResolver, constraints);
      // Without a cache on the measurer, every call lays the text out afresh and nothing is
      // stored.
      if (cache != null) {
         TextLayoutOutcome hit = (TextLayoutOutcome)((LruStore)cache.store).get(new TextCacheKey(request));
         // A cached layout is reused only while its fonts are still current
         if (hit != null && !hit.paragraphs.intrinsics.hasStaleFonts()) {
            cached = hit;
         }
      }

      TextLayoutOutcome layout;
      if (cached != null) {
         ParagraphBlock paragraphs = cached.paragraphs;
         // A hit reuses the cached paragraphs but builds a fresh outcome around this request,
         // sizing it from the paragraph width and height rounded up and then constrained.
         long size = Preconditions.constrain(constraints, ColorUtils.packSize((int)(float)Math.ceil(paragraphs.width), (int)(float)Math.ceil(paragraphs.height)));
         layout = new TextLayoutOutcome(request, paragraphs, size);
      } else {
         // On a miss the style is completed for the layout direction, and the text is measured
         // into intrinsics before the width is chosen.
         LabelStyle resolved = FontCallbackBase.resolveDefaults(textStyle, direction);
         TextIntrinsics intrinsics = new TextIntrinsics(annotatedString, resolved, placeholders, density, fontResolver);
         int minWidth = ConstraintsOps.minWidth(constraints);
         int maxWidth;
         if (ConstraintsOps.hasBoundedWidth(constraints)) {
            maxWidth = ConstraintsOps.maxWidth(constraints);
         } else {
            maxWidth = Integer.MAX_VALUE;
         }

         if (minWidth != maxWidth) {
            // With differing bounds, the width is the intrinsic max width rounded up and clamped;
            // for example, bounds 0..200 and an intrinsic width of 87.3 give 88.
            maxWidth = MathUtils.coerceIn((int)(float)Math.ceil(intrinsics.maxWidth()), minWidth, maxWidth);
         }

         int maxHeight = ConstraintsOps.maxHeight(constraints);
         int width;
         if (maxWidth == Integer.MAX_VALUE) {
            width = Integer.MAX_VALUE;
         } else {
            // A bounded width is capped at 262142; an unbounded one stays Integer.MAX_VALUE and
            // makes the next line pass 0 to maxAllowedFor.
            width = Math.min(maxWidth, 262142);
         }

         int allowedHeight = Preconditions.maxAllowedFor(width == Integer.MAX_VALUE ? 0 : width);
         int height = maxHeight != Integer.MAX_VALUE ? Math.min(allowedHeight, maxHeight) : Integer.MAX_VALUE;
         // The minimum height is 0 unless allowedHeight is negative, since it is the smaller of
         // the two.
         long paragraphConstraints = Preconditions.makeConstraints(0, width, Math.min(allowedHeight, 0), height);
         ParagraphBlock paragraphs = new ParagraphBlock(intrinsics, paragraphConstraints, Integer.MAX_VALUE, false);
         long size = Preconditions.constrain(constraints, ColorUtils.packSize((int)(float)Math.ceil(paragraphs.width), (int)(float)Math.ceil(paragraphs.height)));
         layout = new TextLayoutOutcome(request, paragraphs, size);
         // The new layout is stored under a key built from the same request, so the next identical
         // call hits.
         if (cache != null) {
            ((LruStore)cache.store).put(new TextCacheKey(request), layout);
         }
      }

      TextLayoutRequest layoutRequest = layout.request;
      LabelStyle style = layoutRequest.style;
      long layoutSize = layout.size;
      // Width sits in the high 32 bits and height in the low 32, so a packed 0x0000005A_00000014
      // gives 90 by 20.
      float width = (int)(layoutSize >> 32);
      float height = (int)(layoutSize & 0xffffffffL);
      // Moving back by half the box centres it on the point: centerX 50 with width 90 puts the
      // left edge at 5.
      long topLeft = OffsetFactory.offset(centerX - width * 0.5F, centerY - 0.5F * height);
      long unspecified = IconColors.UNSPECIFIED;
      SpanAttributes textDrawStyle = style.spanStyle;
      ShadowSpec shadow = textDrawStyle.shadow;
      DecorationSpec decoration = textDrawStyle.decoration;
      DrawSupport drawStyle = textDrawStyle.drawStyle;
      DrawingContext context = drawScope.getDrawContext();
      long previousSize = context.getSize();
      // The canvas is saved before translating and clipping, and the finally block restores it and
      // the previous size, so neither change reaches later drawing even if painting throws.
      context.getCanvas().save();
      try {
         DrawTransform transform = (DrawTransform)context.transform;
         transform.translate(OffsetOps.getX(topLeft), OffsetOps.getY(topLeft));
         // Clip to the layout box when the text overflowed, except in overflow mode 3
         if (layout.didOverflow() && layoutRequest.overflow != 3) {
            ((DrawingContext)transform.context).getCanvas().clipRect(0.0F, 0.0F, width, height, 1);
         }

         ColorUtils brush = style.spanStyle.foreground.getBrush();
         ParagraphBlock paragraphs = layout.paragraphs;
         // A brush is used only when one exists and unspecified equals 16L; otherwise paint gets
         // withAlpha of style.color() or of unspecified, with NaN as the alpha.
         if (brush != null && unspecified == 16L) {
            DrawHelpers.drawWithBrush(paragraphs, drawScope.getDrawContext().getCanvas(), brush, style.spanStyle.foreground.getAlpha(), shadow, decoration, drawStyle);
         } else {
            paragraphs.paint(drawScope.getDrawContext().getCanvas(), OffsetFactory.withAlpha(unspecified == 16L ? style.color() : unspecified, Float.NaN), shadow, decoration, drawStyle);
         }
      } finally {
         context.getCanvas().restore();
         context.setSize(previousSize);
      }
   }

   /**
    * The fill is a square of side 2·radius centred on (cx, cy), with a corner radius of
    * 0.44·radius.
    */
   public static final void drawRoundedBadge(DrawingScope drawScope, float cx, float cy, float radius, long fill, long border) {
      float corner = 0.44F * radius;
      float left = cx - radius;
      float top = cy - radius;
      long topLeft = OffsetFactory.offset(left, top);
      float diameter = radius * 2.0F;
      DrawingScope.drawRoundRectDefaults(drawScope, fill, topLeft, UiHelpers.packTwoFloats(diameter, diameter), DrawSupport.cornerRadius(corner, corner), null, 240);
      // The ring is a tenth of the radius wide with a floor of 0.8, inset by half its width so the
      // stroke stays inside the fill. Radius 10 gives width 1.0, inset 0.5 and a 19 square; radius
      // 5 hits the floor and gives 0.8, 0.4 and 9.2.
      float ringW = Math.max(0.8F, 0.1F * radius);
      float inset = 0.5F * ringW;
      long ringTopLeft = OffsetFactory.offset(left + inset, top + inset);
      float ringSize = diameter - ringW;
      DrawingScope.drawRoundRectDefaults(drawScope, border, ringTopLeft, UiHelpers.packTwoFloats(ringSize, ringSize), DrawSupport.cornerRadius(corner, corner), new StrokeStyle(ringW, 0.0F, 0, 0, 30), 224);
   }
}
