// Stand-in for androidx.compose.foundation.ScrollState: the scroll offset; nothing scrolls here.
package unnamed;

public final class ScrollPosition {
    public int value;

    public ScrollPosition(int initial) {
        this.value = initial;
    }
}
