package unnamed;

import java.util.function.Consumer;

/**
 * A listener in the engine's listener list: the engine calls accept with each new snapshot.
 */
public final class EngineListener implements Consumer<EngineSnapshot> {
    public final Consumer<EngineSnapshot> target;

    public EngineListener(Consumer<EngineSnapshot> target) {
        this.target = target;
    }

    @Override
    public void accept(EngineSnapshot snapshot) {
        target.accept(snapshot);
    }
}
