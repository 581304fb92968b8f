// Stand-in for androidx.recyclerview.widget.RecyclerView.SmoothScroller: scrolls toward targetPosition, one
// animation frame at a time.
package unnamed;

public abstract class ScrollDriver {
    public boolean pendingInitialRun;
    public boolean running;
    public int targetPosition = -1;

    public void stop() {
        running = false;
        targetPosition = -1;
    }

    /** Called each frame with what the fling consumed; subclasses step toward the target. */
    public abstract void onAnimation(int dx, int dy);
}
