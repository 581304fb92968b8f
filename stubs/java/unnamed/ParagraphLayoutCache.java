// Stand-in for the text node's ParagraphLayoutCache; nothing is laid out here.
package unnamed;

public final class ParagraphLayoutCache {
}
