// Stand-in for the defaults of a TV device (android.software.leanback).
package unnamed;

public final class TelevisionValues {
    public static final Object value = "television";
}
