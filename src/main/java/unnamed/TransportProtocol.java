package unnamed;

/**
 * Transport protocol of a captured flow.
 */
public enum TransportProtocol {
    TCP,
    UDP
}
