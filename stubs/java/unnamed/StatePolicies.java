// Stand-in for structuralEqualityPolicy() under the name StatePolicies.defaultPolicy (see Sentinels).
package unnamed;

public final class StatePolicies {
    public static final Sentinels defaultPolicy = Sentinels.EQUALITY_POLICY;
}
