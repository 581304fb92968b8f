package unnamed;

/**
 * Removes a listener from the engine (kind 9), so it gets no more snapshots.
 */
public final class Unregistration implements Runnable {
    public final AccountingEngine engine;
    public final EngineListener listener;
    public final byte kind;

    public Unregistration(AccountingEngine engine, EngineListener listener, byte kind) {
        this.engine = engine;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        engine.listeners.remove(listener);
    }
}
