// Stand-in for Compose's Density/MeasureScope passed to the arrangements.
package unnamed;

public interface MeasureContext {
}
