// Stand-in for the computed default whose holder's hash and toString are its own.
package unnamed;

public final class ComputeFunctions {
    public static final Object deviceDefaults = "deviceDefaults";
}
