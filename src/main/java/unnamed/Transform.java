package unnamed;

import java.util.function.Function;

/**
 * The destination steps of the activity's router-hop probing: kind 7 keeps the destinations whose
 * address is a public IP (not local, not reserved), kind 8 gives that address.
 */
public final class Transform implements Function<Object, Object> {
    public final byte kind;

    public Transform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        Destination destination = (Destination) value;
        if (kind == 8) {
            return destination.key;
        }
        String address = destination == null ? null : destination.key;
        return address != null && Preconditions.isIpAddress(address)
                && !Preconditions.isLocalAddress(address) && !Preconditions.isReservedAddress(address);
    }
}
