// Stand-in for the Compose snapshot state the outline code reads before measuring (unused value).
package unnamed;

public final class energyState {
}
