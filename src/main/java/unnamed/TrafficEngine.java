package unnamed;

/** The engine as the stats presenter reads it. AccountingEngine is the one implementation. */
public interface TrafficEngine {
    TrafficSnapshot currentSnapshot();
}
