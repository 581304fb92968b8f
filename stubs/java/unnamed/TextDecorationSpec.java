// Stand-in for androidx.compose.ui.text.style.TextDecoration as a span style keeps it (UNSET: none).
package unnamed;

public final class TextDecorationSpec {
    public static final TextDecorationSpec UNSET = new TextDecorationSpec(0);

    public final int mask;

    public TextDecorationSpec(int mask) {
        this.mask = mask;
    }
}
