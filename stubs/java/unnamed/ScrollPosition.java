// Stand-in for androidx.compose.foundation.ScrollState under the name rememberScrollState returns it by.
package unnamed;

public final class ScrollPosition extends ScrollState {
    public ScrollPosition(int initial) {
        this.value = initial;
    }
}
