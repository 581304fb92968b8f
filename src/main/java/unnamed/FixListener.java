package unnamed;

/** Receives the user's location fixes from LocationTracker. */
public interface FixListener {
    void accept(LocationFix fix);
}
