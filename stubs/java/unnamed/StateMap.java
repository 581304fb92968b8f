// Stand-in for the Compose runtime's SnapshotStateMap: a map (of links to their hover state).
package unnamed;

public final class StateMap extends java.util.HashMap {
}
