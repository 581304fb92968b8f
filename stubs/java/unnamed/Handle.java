// Stand-in for a Compose value ValueCodec's tag 20 accepts.
package unnamed;

public interface Handle {
}
