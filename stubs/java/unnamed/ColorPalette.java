// Stand-in for androidx.compose.ui.text.font.FontWeight: a weight from 1 to 1000. FontWeights and x70 hold
// the same weights under other names.
package unnamed;

/**
 * Not Comparable, unlike Compose's FontWeight.
 */
public final class ColorPalette {
    public static final ColorPalette NONE = new ColorPalette(400);
    public static final ColorPalette STANDARD = NONE;
    public static final ColorPalette regularWeight = NONE;
    public static final ColorPalette medium = new ColorPalette(500);
    public static final ColorPalette mediumWeight = medium;
    public static final ColorPalette label = medium;
    public static final ColorPalette title = new ColorPalette(600);
    public static final ColorPalette strong = new ColorPalette(700);
    public static final ColorPalette boldWeight = strong;

    public final int weight;

    /**
     * Accepts any weight, where Compose's FontWeight throws IllegalArgumentException outside 1 to
     * 1000.
     */
    public ColorPalette(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorPalette && ((ColorPalette) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }

    @Override
    public String toString() {
        return "FontWeight(weight=" + weight + ")";
    }
}
