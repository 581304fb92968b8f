// Stand-in for Box(modifier) with no content, read under the name LayoutBox.
package unnamed;

public final class LayoutBox {
    public static void render(xs0 modifier, tq composer, int changed) {
        BoxLayout.box(modifier, composer, changed);
    }
}
