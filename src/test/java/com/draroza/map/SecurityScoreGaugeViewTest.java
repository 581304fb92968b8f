/*
 * Lays out a freshly built SecurityScoreGaugeView at the size it asks for under a 400 px limit,
 * draws it into a native-graphics bitmap and samples pixels at radii recomputed from the view's
 * own fields. A new gauge is expected at score 100, so the arc must fill the whole ring in the
 * safe colour and the description must read Low Risk.
 */
package com.draroza.map;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draroza.R;
import com.draroza.ui.SecurityScoreGaugeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The gauge draws its ring, progress arc and centre disc in its resource colours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityScoreGaugeViewTest {
    @Test
    public void drawsFullScoreArcInSafeCyanAroundTheCentreDisc() {
        Application app = RuntimeEnvironment.getApplication();
        SecurityScoreGaugeView gauge = new SecurityScoreGaugeView(app);
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST);
        gauge.measure(spec, spec);
        int size = gauge.getMeasuredWidth();
        // The measured width is the view's own gaugeSize.
        assertEquals(gauge.gaugeSize, size);
        gauge.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));

        // Recomputes the stroke the view is expected to draw: the larger of 4.8 dp and the smaller
        // of strokeWidth and 8.8% of the size.
        float stroke = Math.max(gauge.dpToPx(4.8f), Math.min(gauge.strokeWidth, size * 0.088f));
        // Ring radius is half the size minus 1.15 strokes, so (c, c − ring) is the ring's top and
        // (c − ring, c) its left side.
        float ring = size * 0.5f - stroke * 1.15f;
        int c = size / 2;
        // Score 100 blends fully to cyan; the arc covers the whole ring, the left side too.
        assertEquals(app.getColor(R.color.m3_gauge_safe_cyan), bitmap.getPixel(c, Math.round(c - ring)));
        assertEquals(app.getColor(R.color.m3_gauge_safe_cyan), bitmap.getPixel(Math.round(c - ring), c));
        // Inside the disc above the text block.
        assertEquals(app.getColor(R.color.m3_gauge_center_bg), bitmap.getPixel(c, Math.round(c - ring * 0.75f)));
        // The corner lies outside the ring and stays fully transparent.
        assertEquals(0, bitmap.getPixel(1, 1));
        assertEquals("Security score 100 percent, Low Risk", gauge.getContentDescription());
    }
}
