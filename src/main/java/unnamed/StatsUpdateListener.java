package unnamed;

import java.util.function.Consumer;

/**
 * Takes the engine's snapshots for one start of the presenter (its generation). A snapshot from
 * an older start, or one arriving after onStop, is dropped; otherwise it is stored as pending and
 * the presenter publishes it.
 */
public final class StatsUpdateListener implements Consumer<EngineSnapshot> {
    public final StatsPresenter presenter;
    public final long generation;

    public StatsUpdateListener(StatsPresenter presenter, long generation) {
        this.presenter = presenter;
        this.generation = generation;
    }

    @Override
    public void accept(EngineSnapshot snapshot) {
        synchronized (presenter.lock) {
            if (!presenter.attached || presenter.lastVersion != generation) {
                return;
            }
            presenter.snapshot = snapshot;
            presenter.updatePending = true;
            presenter.snapshotDelivered = true;
        }
        presenter.publishLatest();
    }
}
