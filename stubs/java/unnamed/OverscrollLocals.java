// Stand-in for LocalOverscrollFactory.
package unnamed;

public final class OverscrollLocals {
    /** LocalOverscrollFactory; none is provided, so scrolling content draws no overscroll effect. */
    public static final StaticLocal localFactory = new StaticLocal("LocalOverscrollFactory", null);
}
