// Stand-in for the measure policies of Row, Column, Box, Spacer and Text: it only records which layout
// it is and its arrangement and alignment, for a look at the node tree.
package unnamed;

public final class LayoutPolicy implements SpacerPolicy {
    public final String layout;
    public final Object arrangement;
    public final Object alignment;

    public LayoutPolicy(String layout, Object arrangement, Object alignment) {
        this.layout = layout;
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LayoutPolicy)) {
            return false;
        }
        LayoutPolicy that = (LayoutPolicy) other;
        return layout.equals(that.layout) && java.util.Objects.equals(arrangement, that.arrangement) && java.util.Objects.equals(alignment, that.alignment);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(layout, arrangement, alignment);
    }

    @Override
    public String toString() {
        return layout;
    }

    public static final LayoutPolicy TEXT = new LayoutPolicy("Text", null, null);
    public static final LayoutPolicy IMAGE = new LayoutPolicy("Image", null, null);

    public static LayoutPolicy column(Object arrangement, Object alignment) {
        return new LayoutPolicy("Column", arrangement, alignment);
    }

    public static LayoutPolicy row(Object arrangement, Object alignment) {
        return new LayoutPolicy("Row", arrangement, alignment);
    }

    public static LayoutPolicy box(Object alignment) {
        return new LayoutPolicy("Box", null, alignment);
    }
}
