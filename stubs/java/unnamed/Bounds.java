// Stand-in for the bounds a placed layout occupies, as scroll capture reads them (top and bottom, pixels).
package unnamed;

public abstract class Bounds {
    public int top;
    public int bottom;
}
