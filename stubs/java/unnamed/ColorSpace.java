// Stand-in for androidx.compose.ui.graphics.colorspace.ColorSpace: a named colour space of one colour model
package unnamed;

// (id: the model packed, 3 << 32 for RGB), converting to and from the XYZ connection space.
public abstract class ColorSpace {
    public final String name;
    public final long id;

    public ColorSpace(String name, long id) {
        this.name = name;
        this.id = id;
    }

    /** x and y of the colour (float bits packed high and low). */
    public abstract long toXy(float r, float g, float b);

    public abstract float toZ(float r, float g, float b);

    /** The colour (a packed Color) in this space of the XYZ values, keeping alpha. */
    public abstract long fromXyza(float x, float y, float z, float a, ColorSpace source);
}
