// Stand-in for androidx.compose.ui.graphics.colorspace.ColorSpace (minified); ColorSpace holds its members.
package unnamed;

public abstract class bo extends ColorSpace {
    public bo(String name, long id) {
        super(name, id);
    }
}
