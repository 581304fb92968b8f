/*
 * Runs queued frame animations on a view, one vsync at a time. enqueue adds to animationQueue and
 * posts run once, guarded by scheduled. run executes queued animations until one still needs time,
 * then asks Choreographer for the next frame, whose doFrame records the frame time and posts run
 * again. start and stop toggle running, and stop also drops any posted run and frame callback.
 */
package unnamed;

import android.view.Choreographer;
import android.view.Display;
import android.view.View;

public final class VsyncFrameDriver implements AnimationDriver, AnimationHandle, Runnable, android.view.Choreographer.FrameCallback {
    /**
     * Static, so the first driver constructed sets it for every later one.
     */
    public static long frameIntervalNanos;

    public final View view;

    public final AnimationQueue animationQueue;

    public final Choreographer choreographer;

    public boolean scheduled;

    public boolean running;

    public long lastFrameTime;

    public VsyncFrameDriver(View attachedView) {
        this.animationQueue = new AnimationQueue(new FrameAnimation[16]);
        this.view = attachedView;
        this.choreographer = Choreographer.getInstance();

        // The frame interval is taken once from the display refresh rate, falling back to 60 Hz
        if (frameIntervalNanos == 0L) {
            Display display = attachedView.getDisplay();
            float targetFps;
            // A rate below 30, NaN, a missing display or edit mode falls back to 60 Hz, about
            // 16.67 ms per frame; a 90 Hz display gives about 11.1 ms.
            if (attachedView.isInEditMode() || display == null ||
                    !((targetFps = display.getRefreshRate()) >= 30.0f)) {
                targetFps = 60.0f;
            }
            frameIntervalNanos = (long) (1.0E9f / targetFps);
        }
    }

    @Override
    public final void enqueue(FrameAnimation animation) {
        animationQueue.b(animation);

        // Only an enqueue made while scheduled is false posts the runnable; later ones just join
        // the queue.
        if (!scheduled) {
            scheduled = true;
            view.post(this);
        }
    }

    @Override
    public final void onEnd() {
    }

    @Override
    public final void start() {
        running = true;
    }

    @Override
    public final void stop() {
        running = false;
        view.removeCallbacks(this);
        choreographer.removeFrameCallback(this);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (running) {
            lastFrameTime = frameTimeNanos;
            view.post(this);
        }
    }

    @Override
    public final void run() {
        AnimationQueue queue = this.animationQueue;
        if (!queue.k() && scheduled && running && view.getWindowVisibility() == View.VISIBLE) {
            // The deadline is one frame interval after the last vsync time recorded by doFrame.
            long frameDeadline = lastFrameTime + frameIntervalNanos;
            FrameTime frameTime = new FrameTime(frameDeadline);
            boolean hasAnimations = false;
            while (queue.l() && !hasAnimations) {
                // Run queued work while this frame has time left; unfinished work moves to the next frame
                if (frameTime.a() > 0L && !((FrameAnimation) queue.d[0]).a(frameTime)) {
                    queue.n(0);
                    continue;
                }
                hasAnimations = true;
            }

            if (hasAnimations) {
                choreographer.postFrameCallback(this);
                return;
            }
            scheduled = false;
            return;
        }
        // Work enqueued while stopped or invisible stays in the queue; clearing scheduled lets the
        // next enqueue post run again.
        scheduled = false;
    }
}
