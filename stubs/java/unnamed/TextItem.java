// Stand-in for a Compose text value ValueCodec's tag 15 accepts.
package unnamed;

public interface TextItem {
}
