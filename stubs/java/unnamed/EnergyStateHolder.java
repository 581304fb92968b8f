// Stand-in for the Compose holder of the current snapshot state.
package unnamed;

public final class EnergyStateHolder {
    public static final energyState state = new energyState();
}
