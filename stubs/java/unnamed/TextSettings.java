// Stand-in for the text layout options of a text node (overflow, soft wrap, lines).
package unnamed;

public final class TextSettings {
}
