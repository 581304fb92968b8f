// Stand-in for Compose runtime's SnapshotStateKt (mutableStateOf as z).
package unnamed;

public final class yg0 {
    public static q11 z(Object value, u10 policy) {
        return new q11(value, policy);
    }
}
