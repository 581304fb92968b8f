// Stand-in for structuralEqualityPolicy(), the default policy of mutableStateOf (see Sentinels).
package unnamed;

public final class MutationPolicy {
    public static final Sentinels DEFAULT = Sentinels.EQUALITY_POLICY;
}
