package unnamed;

/** The NamedThreadFactory of HostPingCache's ping pool (kind 2), under the name it uses. */
public final class PoolThreadFactory extends NamedThreadFactory {

    public PoolThreadFactory(byte kind) {
        super(kind);
    }
}
