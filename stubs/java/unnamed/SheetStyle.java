// Stand-in for what the modal bottom sheet's style function gives: the sheet's maximum width.
package unnamed;

public final class SheetStyle {
    public final float maxWidth;

    public SheetStyle(float maxWidth) {
        this.maxWidth = maxWidth;
    }
}
