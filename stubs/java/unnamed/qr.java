// Stand-in for androidx.compose.ui.graphics.colorspace.Connector (minified): ColorTransform under the name
package unnamed;

// the colour managers use, with transformColor as a.
public abstract class qr extends ColorTransform {
    public qr(bo source, bo destination, int intent) {
        super(source, destination, intent);
    }

    public long a(long color) {
        return transformColor(color);
    }
}
