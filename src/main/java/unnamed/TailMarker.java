/*
 * Node that prints as "<tail>" and records in a public flag whether activate or deactivate ran
 * last.
 */
package unnamed;

public final class TailMarker extends ToggleNode {
    public boolean active;

    @Override
    public final String toString() {
        return "<tail>";
    }

    @Override
    public final void activate() {
        this.active = true;
    }

    @Override
    public final void deactivate() {
        this.active = false;
    }
}
