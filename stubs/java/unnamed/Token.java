// Stand-in for a Compose value ValueCodec's tag 17 accepts.
package unnamed;

public interface Token {
}
