// Stand-in for the Compose animation's Easing; the stand-in animates nothing, so no caller asks it for a value.
package unnamed;

public interface Curve {
}
