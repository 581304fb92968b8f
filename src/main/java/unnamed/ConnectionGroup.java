package unnamed;

import java.util.List;

/**
 * A tracking connection and the tracker hosts it matched; hosts is never empty.
 */
public final class ConnectionGroup {
    public final ConnectionRecord connection;
    public final List hosts;

    public ConnectionGroup(ConnectionRecord connection, List hosts) {
        this.connection = connection;
        this.hosts = hosts;
    }
}
