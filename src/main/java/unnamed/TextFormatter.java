package unnamed;

/** Names the app behind a connection: (protocol, local address, local port, remote address, remote port). */
public interface TextFormatter {
    String format(TransportProtocol protocol, int localAddress, int localPort, int remoteAddress, int remotePort);
}
