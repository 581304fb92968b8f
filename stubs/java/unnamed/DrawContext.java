// Stand-in for a cache draw scope's draw context: the size drawn in and its canvas context.
package unnamed;

public abstract class DrawContext {
    public Canvas canvas;

    public abstract long getSize();
}
