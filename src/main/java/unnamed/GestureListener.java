package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.draroza.map.TrafficMapView;

/** Pan, fling and double-tap zoom on the map. Each gesture marks the view as interacting. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TrafficMapView view;

    public GestureListener(TrafficMapView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.interacting = true;
        view.gestureHandled = true;
        view.resetAnimation();
        view.camera = moved(distanceX, distanceY);
        view.layoutDirty = true;
        view.invalidateSafely();
        return true;
    }

    /** Glides on by a quarter second of the fling's speed. */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.interacting = true;
        view.gestureHandled = true;
        view.animateCameraTo(moved(-velocityX * 0.25F, -velocityY * 0.25F), 450L);
        view.invalidateSafely();
        return true;
    }

    /** Zooms one level in around the tapped point. */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.interacting = true;
        view.gestureHandled = true;
        CameraPosition base = view.animationStartMillis != Long.MIN_VALUE && view.animTargetCamera != null
                ? view.animTargetCamera : view.camera;
        view.animateTo(e.getX(), e.getY(), base.zoom + 1.0);
        view.invalidateSafely();
        return true;
    }

    /** The camera shifted by a screen distance in pixels, wrapped sideways and kept inside the world vertically. */
    private CameraPosition moved(float dx, float dy) {
        CameraPosition camera = view.camera;
        double scale = FontListener.zoomToScale(camera.zoom, view.density);
        CameraPosition next = new CameraPosition(FontListener.fractionalPart(camera.centerX + dx / scale),
                FontListener.clamp(camera.centerY + dy / scale, 0.0, 1.0), camera.zoom);
        return view.clampCameraLatitude(next, view.getHeight());
    }
}
