/*
 * Draws a circular security gauge: a filled centre disc, a full grey track ring, a coloured
 * progress arc with two translucent glow layers, and a centred percentage above a risk label. The
 * constructor resolves theme colours and sets up reusable paints, onMeasure keeps the view square,
 * and onDraw recomputes stroke widths, colours and text sizes from the current size on every pass.
 * Score, percent and label are constants fixed at construction, so the gauge content never changes
 * after creation.
 */
package com.draroza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.draroza.R;

import java.util.Locale;

public class SecurityScoreGaugeView extends View {
    /**
     * The constructor sets these paints, but onDraw overwrites their stroke widths, colours and
     * text sizes on every frame, so the constructor values are only starting points.
     */
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds of the ring's centre line, reset in each onDraw and reused so drawing allocates no
     * new rectangle.
     */
    public final RectF arcBounds = new RectF();

    /**
     * The percent field, not score, drives the arc and the drawn digits, while the content
     * description uses score, so the two must agree.
     */
    public final byte score = 100;
    public final float percent = 100f;
    public final String riskLabel = "Low Risk";
    /**
     * Default side in pixels (128 dp), used by onMeasure when the parent leaves the size open.
     */
    public final int gaugeSize;
    /**
     * Upper limit for the ring stroke; onDraw may shrink it on small views.
     */
    public final float strokeWidth;

    public final int colorSafe;
    public final int colorSafeCyan;
    public final int colorModerate;
    public final int colorElevated;
    public final int colorCritical;

    /**
     * Applies the display density, e.g. at density 2.0, 8.5 dp gives 17 px.
     */
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public String getRiskLabel() {
        return riskLabel;
    }

    public int getScore() {
        return score;
    }

    public SecurityScoreGaugeView(Context context) {
        this(context, null);
    }

    public SecurityScoreGaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityScoreGaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gaugeSize = Math.round(dpToPx(128f));
        strokeWidth = dpToPx(8.5f);
        float cardStroke = dpToPx(1f);
        colorSafe = context.getColor(R.color.m3_gauge_safe);
        colorSafeCyan = context.getColor(R.color.m3_gauge_safe_cyan);
        colorModerate = context.getColor(R.color.m3_gauge_moderate);
        colorElevated = context.getColor(R.color.m3_gauge_elevated);
        colorCritical = context.getColor(R.color.m3_gauge_critical);

        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(context.getColor(R.color.m3_gauge_center_bg));

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(cardStroke);
        outlinePaint.setColor(context.getColor(R.color.m3_outline_variant));

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(context.getColor(R.color.m3_gauge_track));

        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeWidth(strokeWidth * 2.15f);

        haloPaint.setStyle(Paint.Style.STROKE);
        haloPaint.setStrokeCap(Paint.Cap.ROUND);
        haloPaint.setStrokeWidth(strokeWidth * 1.45f);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        // "tnum" asks the font for tabular figures, so each digit takes the same width.
        scorePaint.setFontFeatureSettings("tnum");
        scorePaint.setColor(context.getColor(R.color.m3_gauge_score_text));

        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        labelPaint.setColor(context.getColor(R.color.m3_gauge_label_text));
        // The description is built once here from the constant values and is never refreshed.
        setContentDescription(String.format(Locale.US, "Security score %d percent, %s", score, riskLabel));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side of the padded content box sets the ring size, so the ring fits whatever
        // the aspect ratio; padding that eats the whole view stops drawing.
        int diameter = Math.min(availableWidth, availableHeight);
        if (diameter <= 0) {
            return;
        }

        float cx = getPaddingLeft() + availableWidth / 2f;
        float cy = getPaddingTop() + availableHeight / 2f;
        // The stroke is 8.8% of the diameter, capped at strokeWidth and floored at 4.8 dp; e.g. at
        // density 2 with a 256 px diameter, 22.5 px is capped to 17 px.
        float localStroke = Math.max(dpToPx(4.8f), Math.min(strokeWidth, diameter * 0.088f));
        trackPaint.setStrokeWidth(localStroke);
        progressPaint.setStrokeWidth(localStroke);
        glowPaint.setStrokeWidth(localStroke * 2.15f);
        haloPaint.setStrokeWidth(localStroke * 1.45f);

        // Pulling the radius in by 1.15 strokes keeps the glow, which reaches 1.075 strokes past
        // the centre line, inside the diameter.
        float ringRadius = diameter * 0.5f - localStroke * 1.15f;
        if (ringRadius <= localStroke) {
            return;
        }
        arcBounds.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        // The disc edge sits 0.45 stroke inside the centre line, slightly under the track's inner
        // half (0.5 stroke), so no gap shows between disc and track.
        float innerRadius = ringRadius - localStroke * 0.45f;
        if (innerRadius > 0f) {
            canvas.drawCircle(cx, cy, innerRadius, centerPaint);
            canvas.drawCircle(cx, cy, innerRadius, outlinePaint);
        }
        // The track is drawn before the progress arcs so they paint over it.
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint);

        float clampedPercent = Math.max(0f, Math.min(100f, percent));
        int pctInt = Math.round(clampedPercent);
        int progressColor;
        if (pctInt >= 80) {
            // Blend from the safe color toward cyan as the score goes from 80 to 100.
            float t = Math.max(0f, Math.min(1f, (pctInt - 80f) / 20f));
            // At 90 percent, t is 0.5, so each ARGB channel lands midway between the safe colour
            // and cyan.
            progressColor = Color.argb(
                    Math.round(Color.alpha(colorSafe) * (1f - t) + Color.alpha(colorSafeCyan) * t),
                    Math.round(Color.red(colorSafe) * (1f - t) + Color.red(colorSafeCyan) * t),
                    Math.round(Color.green(colorSafe) * (1f - t) + Color.green(colorSafeCyan) * t),
                    Math.round(Color.blue(colorSafe) * (1f - t) + Color.blue(colorSafeCyan) * t)
            );
        } else if (pctInt >= 55) {
            // Below 80 the bands are fixed: 55 to 79 moderate, 30 to 54 elevated, under 30
            // critical.
            progressColor = colorModerate;
        } else if (pctInt >= 30) {
            progressColor = colorElevated;
        } else {
            progressColor = colorCritical;
        }
        if (clampedPercent > 0f) {
            // Arcs start at -90 degrees (twelve o'clock) and sweep clockwise; 75 percent sweeps
            // 270 degrees.
            float sweep = 360f * (clampedPercent / 100f);
            // Wider translucent strokes under the progress arc give a glow effect.
            glowPaint.setColor((progressColor & 0x00FFFFFF) | 0x22000000);
            // The mask keeps the RGB of the progress colour and swaps in a low alpha. The widest,
            // faintest layer goes first, then the halo, then the solid arc.
            canvas.drawArc(arcBounds, -90f, sweep, false, glowPaint);
            haloPaint.setColor((progressColor & 0x00FFFFFF) | 0x48000000);
            canvas.drawArc(arcBounds, -90f, sweep, false, haloPaint);
            progressPaint.setColor(progressColor);
            canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        }

        // Text width is limited to 1.72 inner radii, about 86% of the disc's diameter, with a 24
        // dp minimum.
        float labelMaxWidth = Math.max(dpToPx(24f), innerRadius * 1.72f);
        String pctDigits = String.format(Locale.US, "%d%%", pctInt);
        float tinyLabelThreshold = dpToPx(92f);
        // Views under 92 dp show the shortened label from shortRiskLabel.
        String gaugeLabel = diameter >= tinyLabelThreshold ? riskLabel : shortRiskLabel(riskLabel);

        float pctTextSize = Math.max(dpToPx(12f), ringRadius * 0.54f);
        scorePaint.setTextSize(pctTextSize);
        float pctTextWidth = scorePaint.measureText(pctDigits);
        // Scaling by labelMaxWidth / width makes the text exactly as wide as the limit. The width
        // > 0 check avoids dividing by zero.
        if (pctTextWidth > labelMaxWidth && pctTextWidth > 0f) {
            scorePaint.setTextSize(pctTextSize * (labelMaxWidth / pctTextWidth));
        }

        float labelTextSize = Math.max(dpToPx(7.5f), ringRadius * 0.21f);
        labelPaint.setTextSize(labelTextSize);
        float labelTextWidth = labelPaint.measureText(gaugeLabel);
        if (labelTextWidth > labelMaxWidth && labelTextWidth > 0f) {
            // The 6.5 dp floor means a long label can still end up wider than labelMaxWidth.
            labelPaint.setTextSize(Math.max(dpToPx(6.5f), labelTextSize * (labelMaxWidth / labelTextWidth)));
        }

        Paint.FontMetrics pctMetrics = scorePaint.getFontMetrics();
        Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
        float pctHeight = pctMetrics.descent - pctMetrics.ascent;
        float labelHeight = labelMetrics.descent - labelMetrics.ascent;
        float gap = ringRadius * 0.03f;
        float blockHeight = pctHeight + gap + labelHeight;
        // The digits and label are stacked as one block centred on cy. Subtracting the negative
        // ascent moves each baseline down from the top of its line.
        float blockTop = cy - blockHeight * 0.5f;
        float pctBaseline = blockTop - pctMetrics.ascent;
        float labelBaseline = blockTop + pctHeight + gap - labelMetrics.ascent;
        canvas.drawText(pctDigits, cx, pctBaseline, scorePaint);
        canvas.drawText(gaugeLabel, cx, labelBaseline, labelPaint);
    }

    /**
     * Matches on a case-insensitive prefix, e.g. "HIGH risk (3)" becomes "High Risk". Labels with
     * no known prefix are returned unchanged.
     */
    private static String shortRiskLabel(String label) {
        String lower = label.toLowerCase(Locale.US);
        if (lower.startsWith("critical")) {
            return "Critical";
        }
        if (lower.startsWith("high")) {
            return "High Risk";
        }
        if (lower.startsWith("elevated")) {
            return "Elevated";
        }
        if (lower.startsWith("moderate")) {
            return "Moderate";
        }
        if (lower.startsWith("low")) {
            return "Low Risk";
        }
        return label;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultW = getPaddingLeft() + getPaddingRight() + gaugeSize;
        int defaultH = getPaddingTop() + getPaddingBottom() + gaugeSize;
        int reqW = resolveSize(defaultW, widthMeasureSpec);
        int reqH = resolveSize(defaultH, heightMeasureSpec);
        // resolveSize honours exact specs and caps at-most ones. Using the smaller result for both
        // sides keeps the view square, even if that makes it smaller than an exact spec asks.
        int size = Math.min(reqW, reqH);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
