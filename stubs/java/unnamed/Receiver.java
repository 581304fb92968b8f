// Stand-in for a Compose value ValueCodec's tag 19 accepts.
package unnamed;

public interface Receiver {
}
