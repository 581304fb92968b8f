// Stand-in for androidx.compose.ui.text.style.TextDecoration under the name the span-style restore builds it by.
package unnamed;

public final class TextWeight extends DecorationSpec {
    public TextWeight(int mask) {
        super(mask);
    }
}
