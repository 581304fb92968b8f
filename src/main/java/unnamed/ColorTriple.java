package unnamed;

/** The background, border and text colours of a severity badge. */
public final class ColorTriple {
    public final ComposeColor background;
    public final ComposeColor border;
    public final ComposeColor text;

    public ColorTriple(ComposeColor background, ComposeColor border, ComposeColor text) {
        this.background = background;
        this.border = border;
        this.text = text;
    }
}
