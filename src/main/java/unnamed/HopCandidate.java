package unnamed;

/** A destination with the pin it belongs to, as a candidate stop of a chained app-hop route. */
public final class HopCandidate {
    public final Destination destination;
    public final Pin pin;
    public final int index;

    public HopCandidate(Destination destination, Pin pin, int index) {
        this.destination = destination;
        this.pin = pin;
        this.index = index;
    }
}
