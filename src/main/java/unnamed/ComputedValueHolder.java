/*
 * Chooses a default value set by device type. compute reads the Android Context from the given
 * scope and returns the television values when the package manager reports the leanback system
 * feature; otherwise it returns the handheld ones.
 */
package unnamed;

import android.content.Context;

public final class ComputedValueHolder implements ValueComputer
{
    @Override
    public final Object compute(final LocalScope scope) {
        final CompositionKey contextKey = AndroidLocals.context;
        scope.getClass();
        if (!((Context)LocalReads.read(scope, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
            HandheldDefaults.companion.getClass();
            return HandheldValues.value;
        }
        return TelevisionValues.value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Every instance equals every other, which matches hashCode and toString, since both
        // depend only on a shared static.
        return this == o || o instanceof ComputedValueHolder;
    }
    
    @Override
    public final int hashCode() {
        return ComputeFunctions.deviceDefaults.hashCode();
    }
    
    @Override
    public final String toString() {
        return "ComputedValueHolder(compute=" + ComputeFunctions.deviceDefaults + ")";
    }
}
