package unnamed;

/** A visible pin with its projected screen position, before crowded markers are moved. */
public final class PinProjection {
    public final Pin pin;
    public final PointD position;

    public PinProjection(Pin pin, PointD position) {
        this.pin = pin;
        this.position = position;
    }
}
