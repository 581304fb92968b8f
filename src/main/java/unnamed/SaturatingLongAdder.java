/*
 * Adds two Long values and clamps the result to the range 0 to Long.MAX_VALUE. A non-positive
 * current value yields max(0, increment), and a non-positive increment keeps the current value.
 */
package unnamed;

import java.util.function.BiFunction;

public final class SaturatingLongAdder implements BiFunction {
    @Override
    public final Object apply(Object current, Object increment) {
        long currentValue = ((Long) current).longValue();
        long incrementValue = ((Long) increment).longValue();
        if (currentValue <= 0) {
            return Long.valueOf(Math.max(0L, incrementValue));
        }
        if (incrementValue <= 0) {
            return Long.valueOf(currentValue);
        }
        // Checks for overflow without overflowing: current MAX-5 with increment 10 fails, giving
        // Long.MAX_VALUE.
        if (Long.MAX_VALUE - currentValue >= incrementValue) {
            return Long.valueOf(currentValue + incrementValue);
        }
        return Long.MAX_VALUE;
    }
}
