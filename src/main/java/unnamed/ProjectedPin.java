package unnamed;

/** A pin placed on screen: its projected anchor and where its marker is drawn (moved when crowded). */
public final class ProjectedPin {
    public final Pin pin;
    public final PointD anchor;
    public final PointD position;
    public final boolean moved;

    public ProjectedPin(Pin pin, PointD anchor, PointD position, boolean moved) {
        this.pin = pin;
        this.anchor = anchor;
        this.position = position;
        this.moved = moved;
    }
}
