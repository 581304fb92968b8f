// Stand-in for the Alignment companion object (Alignment.TopStart, .Center, .Top, .CenterVertically, ...).
package unnamed;

/**
 * Unlike the real companion object, several fields here are aliases of one BiasAlignment constant
 * under other names, such as TopStart and boxAlignment.
 */
public final class Alignments {
    public static final BiasAlignment TopStart = BiasAlignment.TOP_START;
    public static final BiasAlignment boxAlignment = BiasAlignment.TOP_START;
    public static final BiasAlignment center = BiasAlignment.CENTER;
    public static final BiasAlignment top = BiasAlignment.TOP;
    public static final BiasAlignment vertical = BiasAlignment.CENTER_VERTICALLY;
    public static final BiasAlignment centerVertically = BiasAlignment.CENTER_VERTICALLY;
    public static final BiasAlignment CenterVertical = BiasAlignment.CENTER_VERTICALLY;
    public static final BiasAlignment start = BiasAlignment.START;
    public static final BiasAlignment columnAlignment = BiasAlignment.START;
    public static final BiasAlignment centerHorizontally = BiasAlignment.CENTER_HORIZONTALLY;
    public static final BiasAlignment CenterHorizontal = BiasAlignment.CENTER_HORIZONTALLY;
}
