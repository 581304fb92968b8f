// Stand-in for androidx.compose.ui.unit.Density as a draw cache scope gives it: density and font scale.
package unnamed;

public interface DensityProvider {
    float getDensity();

    float getFontScale();
}
