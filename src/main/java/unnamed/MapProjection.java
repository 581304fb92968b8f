package unnamed;

/**
 * The map projection as the map view names it: the Web Mercator helpers of FontListener
 * (computeCameraForPoints, projectToScreen, findBestLabelPosition, ...), reached through this name.
 */
public abstract class MapProjection extends FontListener {
}
