// Stand-in for the Compose runtime's DerivedSnapshotState: a state computed from others, with its key and
package unnamed;

// mutation policy. The stand-in keeps no snapshots, so it is never evaluated here.
public abstract class Dependency implements Key {
    public Object key;
    public Object policy;

    public abstract Node evaluate(DependencyState state, MutableSnapshot snapshot, boolean forceDependencyReads, Object policy);
}
