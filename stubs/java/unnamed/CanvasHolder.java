// Stand-in for the draw transform of a draw context, as the border drawing reads it: its owner, the context.
package unnamed;

public abstract class CanvasHolder {
    public Object owner;
}
