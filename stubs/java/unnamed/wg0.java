// Stand-in for the Compose runtime's updateChangedFlags (minified); see CharClassifier.updateChangedFlags.
package unnamed;

public final class wg0 {
    public static int a0(int flags) {
        return CharClassifier.updateChangedFlags(flags);
    }
}
