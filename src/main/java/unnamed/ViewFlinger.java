/*
 * Animates a RecyclerView scroll frame by frame by posting itself with postOnAnimation:
 * startScroll starts an OverScroller at (0, 0), and each run() takes the distance moved since the
 * previous frame, passes it through a chain of RecyclerView calls that may take parts of it, and
 * reposts until the scroller finishes or leftover motion ends it. The running and rerunPending
 * flags keep at most one frame queued by deferring a post requested during run() to its end. When
 * a scroll stops, remaining speed may go to onAbsorb, prefetch positions are cleared, and the
 * scroll state returns to 0.
 */
package unnamed;

import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ViewFlinger implements Runnable {

    public final RecyclerView recyclerView;
    public OverScroller scroller;
    public Interpolator interpolator = RecyclerView.y0;
    public int lastFlingX;
    public int lastFlingY;
    /**
     * Set when a post is requested while run() is executing; run() then reposts itself at its end
     * instead of going idle.
     */
    public boolean rerunPending = false;
    public boolean running = false;

    public ViewFlinger(RecyclerView v) {
        this.recyclerView = v;
        this.scroller = new OverScroller(v.getContext(), RecyclerView.y0);
    }

    public final void postIfNeeded() {
        if (running) {
            this.rerunPending = true;
        } else {
            RecyclerView view = recyclerView;
            // Removing first drops any run already queued, so repeated calls still leave a single
            // pending frame.
            view.removeCallbacks(this);
            view.postOnAnimation(this);
        }
    }

    public final void startScroll(int dx, int dy, int duration, BaseInterpolator interpolator) {
        int durationMs;
        RecyclerView recyclerView = this.recyclerView;
        // Integer.MIN_VALUE asks for a computed duration: 300 ms times one plus the larger delta
        // over the view size on that axis, capped at 2000 ms. For dx 600 and dy 100 in a
        // 1200-px-wide view this is 300 × 1.5 = 450 ms; dx 8000 would give 2300 and is capped to
        // 2000.
        if (duration == Integer.MIN_VALUE) {
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            boolean horizontal = absDx > absDy;
            int absDelta = horizontal ? absDx : absDy;
            int containerSize = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
            float ratio = (float)absDelta / containerSize + 1.0F;
            durationMs = Math.min((int)(ratio * 300.0F), 2000);
        } else {
            durationMs = duration;
        }

        Interpolator newInterpolator = interpolator != null ? interpolator : RecyclerView.y0;
        // A different interpolator instance gets a new OverScroller built with it; the same
        // instance keeps the current scroller, and null falls back to y0.
        if (this.interpolator != newInterpolator) {
            this.interpolator = newInterpolator;
            this.scroller = new OverScroller(recyclerView.getContext(), newInterpolator);
        }

        // Reset because the scroll starts at (0, 0) and run() measures each frame's delta from
        // these last positions.
        this.lastFlingY = 0;
        this.lastFlingX = 0;
        recyclerView.setScrollState(2);
        this.scroller.startScroll(0, 0, dx, dy, durationMs);
        this.postIfNeeded();
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int[] outOfBoundsScroll = recyclerView.s0;
        // When o is null the queued callback is removed and the animation aborted, leaving the
        // flags unchanged.
        if (recyclerView.o == null) {
            recyclerView.removeCallbacks(this);
            this.scroller.abortAnimation();
        } else {
            this.rerunPending = false;
            this.running = true;
            recyclerView.l();
            OverScroller overScroller = this.scroller;
            if (overScroller.computeScrollOffset()) {
                int currX = overScroller.getCurrX();
                int currY = overScroller.getCurrY();
                // Per-frame delta: if the scroller moved from 40 to 55 on x since the last frame,
                // dx is 15.
                int dx = currX - this.lastFlingX;
                int dy = currY - this.lastFlingY;
                this.lastFlingX = currX;
                this.lastFlingY = currY;

                // s0 is one array shared by the calls below; it is zeroed before each call that
                // writes into it, so stale values are never subtracted.
                outOfBoundsScroll[0] = 0;
                outOfBoundsScroll[1] = 0;
                int dxConsumed = 0;
                int dyConsumed = 0;
                // Only when r returns true are the amounts it wrote taken off dx and dy.
                if (recyclerView.r(dx, dy, 1, outOfBoundsScroll, null)) {
                    dx -= outOfBoundsScroll[0];
                    dy -= outOfBoundsScroll[1];
                }

                if (recyclerView.getOverScrollMode() != 2) {
                    recyclerView.k(dx, dy);
                }

                if (recyclerView.n != null) {
                    outOfBoundsScroll[0] = 0;
                    outOfBoundsScroll[1] = 0;
                    // Y writes consumed amounts into the array; they become dxConsumed/dyConsumed
                    // and dx/dy keep only the rest, so 15 asked and 10 consumed leaves dx 5.
                    recyclerView.Y(dx, dy, outOfBoundsScroll);
                    dxConsumed = outOfBoundsScroll[0];
                    dyConsumed = outOfBoundsScroll[1];
                    dx -= dxConsumed;
                    dy -= dyConsumed;
                    ScrollDriver scrollDriver = recyclerView.o.scrollDriver;
                    // An active driver whose target lies past the last item is clamped to it, so
                    // target 12 with 10 items becomes 9; with no items the driver is stopped.
                    if (scrollDriver != null && !scrollDriver.pendingInitialRun && scrollDriver.running) {
                        int items = recyclerView.g0.getItemCount();
                        if (items == 0) {
                            scrollDriver.stop();
                        } else if (scrollDriver.targetPosition >= items) {
                            scrollDriver.targetPosition = items - 1;
                            scrollDriver.onAnimation(dxConsumed, dyConsumed);
                        } else {
                            scrollDriver.onAnimation(dxConsumed, dyConsumed);
                        }
                    }
                }

                if (!recyclerView.p.isEmpty()) {
                    recyclerView.invalidate();
                }

                outOfBoundsScroll[0] = 0;
                outOfBoundsScroll[1] = 0;
                // s receives both consumed and unconsumed amounts; what it writes back is
                // subtracted, leaving dx and remainingDy for the stop test.
                recyclerView.s(dxConsumed, dyConsumed, dx, dy, null, 1, outOfBoundsScroll);
                dx -= outOfBoundsScroll[0];
                int remainingDy = dy - outOfBoundsScroll[1];
                if (dxConsumed != 0 || dyConsumed != 0) {
                    recyclerView.t(dxConsumed, dyConsumed);
                }

                if (!RecyclerView.d(recyclerView)) {
                    recyclerView.invalidate();
                }

                boolean scrollerFinishedX = overScroller.getCurrX() == overScroller.getFinalX();
                boolean scrollerFinishedY = overScroller.getCurrY() == overScroller.getFinalY();
                // Stops when the scroller is done, or when on each axis it either reached its
                // final position or had distance left over this frame.
                boolean stopped = overScroller.isFinished() || (scrollerFinishedX || dx != 0) && (scrollerFinishedY || remainingDy != 0);
                ScrollDriver scrollDriver = recyclerView.o.scrollDriver;
                if ((scrollDriver == null || !scrollDriver.pendingInitialRun) && stopped) {
                    if (recyclerView.getOverScrollMode() != 2) {
                        // getCurrVelocity gives one speed, which each axis takes with the sign of
                        // its own leftover distance, or 0 when none is left; speed 800 with dx -3
                        // and remainingDy 0 gives velocityX -800 and velocityY 0.
                        int velocityY = (int)overScroller.getCurrVelocity();
                        int velocityX = 0;
                        if (dx < 0) {
                            velocityX = -velocityY;
                        } else if (dx > 0) {
                            velocityX = velocityY;
                        }

                        if (remainingDy < 0) {
                            velocityY = -velocityY;
                        } else if (remainingDy <= 0) {
                            velocityY = 0;
                        }

                        if (velocityX < 0) {
                            recyclerView.v();
                            if (recyclerView.H.isFinished()) {
                                recyclerView.H.onAbsorb(-velocityX);
                            }
                        } else if (velocityX > 0) {
                            recyclerView.w();
                            if (recyclerView.J.isFinished()) {
                                recyclerView.J.onAbsorb(velocityX);
                            }
                        }

                        if (velocityY < 0) {
                            recyclerView.x();
                            if (recyclerView.I.isFinished()) {
                                recyclerView.I.onAbsorb(-velocityY);
                            }
                        } else if (velocityY > 0) {
                            recyclerView.u();
                            if (recyclerView.K.isFinished()) {
                                recyclerView.K.onAbsorb(velocityY);
                            }
                        }

                        if (velocityX != 0 || velocityY != 0) {
                            recyclerView.postInvalidateOnAnimation();
                        }
                    }

                    PrefetchRegistry prefetchRegistry = recyclerView.f0;
                    int[] positions = prefetchRegistry.positions;
                    if (positions != null) {
                        Arrays.fill(positions, -1);
                    }

                    prefetchRegistry.count = 0;
                } else {
                    // Not stopped: queue the next frame and let e0 schedule work with this frame's
                    // consumed amounts.
                    this.postIfNeeded();
                    PrefetchScheduler prefetcher = recyclerView.e0;
                    if (prefetcher != null) {
                        prefetcher.schedule(recyclerView, dxConsumed, dyConsumed);
                    }
                }
            }

            ScrollDriver scrollDriver = recyclerView.o.scrollDriver;
            // A driver still awaiting its initial run gets onAnimation(0, 0) on every frame,
            // including frames after the scroller has finished.
            if (scrollDriver != null && scrollDriver.pendingInitialRun) {
                scrollDriver.onAnimation(0, 0);
            }

            this.running = false;
            if (this.rerunPending) {
                recyclerView.removeCallbacks(this);
                recyclerView.postOnAnimation(this);
                return;
            }
            // Reached only when nothing asked for another frame during this run; 0 and 2 are
            // RecyclerView's idle and settling scroll states.
            recyclerView.setScrollState(0);
            recyclerView.d0(1);
        }
    }
}
