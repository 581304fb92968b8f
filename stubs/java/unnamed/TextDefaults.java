// Stand-in for the empty list defaults of a text node's parameters (no placeholders, no annotations).
package unnamed;

public final class TextDefaults {
    public static final TextDefaults EMPTY = new TextDefaults();
}
