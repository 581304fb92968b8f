// Stand-in for androidx.compose.ui.BiasAlignment and its horizontal and vertical forms: a named position.
package unnamed;

public final class BiasAlignment implements VerticalAlign {
    public final String name;

    public BiasAlignment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives just the name, where Compose's BiasAlignment prints its horizontal and vertical
        // biases.
        return name;
    }

    public static final BiasAlignment TOP_START = new BiasAlignment("TopStart");
    public static final BiasAlignment CENTER = new BiasAlignment("Center");
    public static final BiasAlignment TOP = new BiasAlignment("Top");
    public static final BiasAlignment CENTER_VERTICALLY = new BiasAlignment("CenterVertically");
    public static final BiasAlignment START = new BiasAlignment("Start");
    public static final BiasAlignment CENTER_HORIZONTALLY = new BiasAlignment("CenterHorizontally");
}
