// Stand-in for Compose runtime's SnapshotMutationPolicy; N is structuralEqualityPolicy().
package unnamed;

public final class u10 {
    public static final u10 N = new u10();
}
