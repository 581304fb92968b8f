// Stand-in for a transfer function of a colour space (a double to a double).
package unnamed;

public interface DoubleTransform {
    double passThrough(double value);
}
