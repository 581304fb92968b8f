/*
 * Turns pinch gestures into camera moves on TrafficMapView. onScaleBegin marks the view as
 * interacting and stops any running animation; each later onScale step shifts zoom by log2 of that
 * step's factor around the focus point and redraws.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.draroza.map.TrafficMapView;

/** Pinch zoom on the map, keeping the point between the fingers in place. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TrafficMapView view;

    public ScaleListener(TrafficMapView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.interacting = true;
        view.gestureHandled = true;
        view.resetAnimation();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // Rejects zero, negative, NaN and infinite factors, for which the logarithm would be
        // meaningless; for example, factor 2 adds one zoom level and 0.5 removes one.
        if (!(factor > 0.0F) || Float.isInfinite(factor)) {
            return false;
        }
        view.gestureHandled = true;
        view.jumpTo(detector.getFocusX(), detector.getFocusY(), view.camera.zoom + Math.log(factor) / Math.log(2.0));
        view.invalidateSafely();
        return true;
    }
}
