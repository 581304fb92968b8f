// Stand-in for ScrollAxisRange / ProgressBarRangeInfo, one class in the app: a range whose maximum is read
// through provider.
package unnamed;

import java.util.function.Supplier;

public class ScrollRange {
    public final float current;
    public final Supplier<Object> provider;

    public ScrollRange(int current, int max) {
        this(current, () -> (float) max);
    }

    ScrollRange(float current, Supplier<Object> provider) {
        this.current = current;
        this.provider = provider;
    }
}
