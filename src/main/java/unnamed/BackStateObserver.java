package unnamed;

/**
 * Hands the owner's platform back-invoked dispatcher to the back state once the owner is created.
 */
public final class BackStateObserver implements jk0 {
    public final sy0 backState;
    public final up owner;

    public BackStateObserver(sy0 backState, up owner) {
        this.backState = backState;
        this.owner = owner;
    }

    @Override
    public final void d(LifecycleOwner source, fk0 event) {
        // Only ON_CREATE acts. The owner's dispatcher is assigned to e before d runs with g, so d
        // sees it.
        if (event == fk0.ON_CREATE) {
            this.backState.e = pp.a(owner);
            this.backState.d(this.backState.g);
        }
    }
}
