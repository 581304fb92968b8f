/*
 * Composable body for a box slot that paints a score bar behind a centered layout node holding the
 * score as a percentage and a risk label. It reads the box's bounded maximum size, converts it
 * through dp into pixels with the current LocalDensity, and chooses a compact form (short label,
 * smaller text) when the smaller side is under 88 dp. The bar painter is remembered and rebuilt
 * only when palette, score or bar color change. The child node follows the composer's start,
 * create-or-reuse, set-properties, end sequence.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import java.util.Arrays;
import java.util.Locale;

public final class RiskScoreLabel implements z80 {

  public final String label;
  public final IconPalette palette;
  public final float score;
  public final long barColor;

  public RiskScoreLabel(String label, IconPalette palette, float score, long barColor) {
    this.label = label;
    this.palette = palette;
    this.score = score;
    this.barColor = barColor;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    BoxScope boxScope = (BoxScope) obj;
    Composer composer = (Composer) obj2;
    int changed = (Integer) obj3;
    boxScope.getClass();
    long selfSize = boxScope.size;
    Density density = boxScope.density;
    // If the caller left bits 6 clear, the composer is asked whether boxScope changed: 4 for
    // changed, 2 for unchanged, so changed=0 with an unchanged scope gives dirty=2.
    int dirty =
        (changed & 6) == 0
            ? changed | (composer.changed(boxScope) ? 4 : 2)
            : changed;
    // Skipping needs dirty&19 to be exactly 18; with dirty=2 the result is 2, so the body still
    // runs unless the caller also set bit 16.
    if ((dirty & 19) == 18 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      Density localDensity = (Density) composer.consume(CompositionLocals.localDensity);
      // An unbounded side becomes infinity and so can never trigger compact mode. A max width of
      // 200 px at box density 2 is 100 dp, and 200 px again at a local density of 2.
      float widthPx = localDensity.toPx(Sizes.hasBoundedWidth(selfSize) ? density.toDp(Sizes.maxWidth(selfSize)) : Float.POSITIVE_INFINITY);
      float heightPx = localDensity.toPx(Sizes.hasBoundedHeight(selfSize) ? density.toDp(Sizes.maxHeight(selfSize)) : Float.POSITIVE_INFINITY);
      // Compact layout when the smaller side of the box is below 88.
      boolean isSmall = Math.min(widthPx, heightPx) < localDensity.toPx(88.0F);

      String label = this.label;
      String displayLabel;
      // Prefixes are matched on a Locale.US lowercase copy so the device locale cannot change the
      // case mapping; "High risk of flooding" shows as "High Risk", and labels with no matching
      // prefix pass through unchanged.
      if (isSmall) {
        Locale locale = Locale.US;
        locale.getClass();
        String lowerCase = label.toLowerCase(locale);
        lowerCase.getClass();
        if (lowerCase.startsWith("critical")) {
          displayLabel = "Critical";
        } else if (lowerCase.startsWith("high")) {
          displayLabel = "High Risk";
        } else if (lowerCase.startsWith("elevated")) {
          displayLabel = "Elevated";
        } else if (lowerCase.startsWith("moderate")) {
          displayLabel = "Moderate";
        } else if (lowerCase.startsWith("low")) {
          displayLabel = "Low Risk";
        } else {
          displayLabel = label;
        }
      } else {
        displayLabel = label;
      }
      FillElement fillSize = androidx.compose.foundation.layout.c.c;
      // Plain | rather than || makes every changed call run, so each input's comparison is made
      // and its value stored even when an earlier one already changed.
      boolean paletteChanged = composer.changed(palette);
      float f = score;
      boolean scoreChanged = paletteChanged | composer.changed(f);
      long j = barColor;
      boolean colorChanged = scoreChanged | composer.changed(j);
      Object barDrawer = composer.rememberedValue();
      // The painter is built on first composition, when the slot holds the empty sentinel, or when
      // any of the three inputs changed.
      if (colorChanged || barDrawer == ComposerEmpty.instance) {
        barDrawer = new ScoreBarDrawer(palette, f, j);
        composer.updateRememberedValue(barDrawer);
      }
      ColorUtils.drawCanvas(fillSize, (Painter) barDrawer, composer, 6);
      Alignment companion = Alignments.centerHorizontally;
      Arrangement vertical = Arrangements.center;
      float scoreTextSize = isSmall ? 7f : 10f;
      Modifier paddedModifier = androidx.compose.foundation.layout.b.e(ModifierCompanion.instance, scoreTextSize, 2);
      MeasurePolicy contentPolicy = Box.measurePolicy(vertical, companion, composer, 54);
      int keyHash = composer.compoundKeyHash;
      CompositionScope localMap = composer.currentCompositionLocalMap();
      Modifier materialized = ColorUtils.materializeModifier(composer, paddedModifier);
      ComposeUi.companion.getClass();
      NodeFactory factory = ComposeNode.constructor;
      // A new node is created while inserting; otherwise the existing node is reused before its
      // properties are set.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      UiHelpers.setProperty(composer, ComposeNode.setMeasurePolicy, contentPolicy);
      UiHelpers.setProperty(composer, ComposeNode.setLocalMap, localMap);
      ConfigSource setKeyHash = ComposeNode.setCompositeKeyHash;
      // The composite key hash is reapplied only when inserting or when it differs from the
      // remembered value.
      if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), keyHash)) {
        Checks.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
      }
      UiHelpers.setProperty(composer, ComposeNode.setModifier, materialized);
      // The score goes through MathUtils.roundToInt and gets a trailing percent sign, so a result
      // of 73 prints as "73%".
      String scoreText = String.format(Locale.US, "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(MathUtils.roundToInt(f))}, 1));
      long textColor = palette.primaryTextColor;
      ColorPalette fontFamily = ColorPalette.strong;
      // Compact mode uses 14 sp instead of 16.5 here and 15 instead of 18 for the TextStyle's
      // fourth argument; the label below shrinks from 9.5 to 8 and from 11 to 9 the same way.
      long textStyle = isSmall ? StringResources.sp(14) : StringResources.sp(16.5);
      TextStyle scoreStyle = new TextStyle(0L, textStyle, fontFamily, StringResources.sp(isSmall ? 15 : 18), 16646041);
      TextFunctions.text(scoreText, null, textColor, 0L, null, 0L, null, 0L, 0, false, 1, 0, scoreStyle, composer, 0, 3456, 53242);
      long textColor2 = palette.secondaryTextColor;
      ColorPalette fontFamily2 = ColorPalette.medium;
      long textStyle2 = isSmall ? StringResources.sp(8) : StringResources.sp(9.5);
      TextStyle labelStyle = new TextStyle(0L, textStyle2, fontFamily2, StringResources.sp(isSmall ? 9 : 11), 16646105);
      TextFunctions.text(displayLabel, null, textColor2, 0L, null, 0L, null, 0L, 2, false, 1, 0, labelStyle, composer, 0, 3504, 51194);
      // Closes the node opened by startReusableNode above; the two calls must stay paired.
      composer.end(true);
    }
    return UnitValue.INSTANCE;
  }
}
