// Stand-in for androidx.compose.foundation.ScrollState as a scrollable node reads it: the offset and its maximum.
package unnamed;

public class ScrollState {
    public int value;
    public int maxValue;
}
