package unnamed;

import java.util.List;

/**
 * A connection and the cleartext ports it used, sorted.
 */
public final class PortObservation {
    public final ConnectionRecord connection;
    public final List ports;

    public PortObservation(ConnectionRecord connection, List ports) {
        this.connection = connection;
        this.ports = ports;
    }
}
