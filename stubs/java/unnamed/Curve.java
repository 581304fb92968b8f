// Stand-in for the Compose animation's Easing: maps a fraction of the time to a fraction of the value.
package unnamed;

public interface Curve {
    float transform(float fraction);
}
