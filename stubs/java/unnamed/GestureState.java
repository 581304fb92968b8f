// Stand-in for a Compose gesture's state value (ValueCodec's tag 12 tests it against 2).
package unnamed;

public final class GestureState {
    public final int state;

    public GestureState(int state) {
        this.state = state;
    }
}
