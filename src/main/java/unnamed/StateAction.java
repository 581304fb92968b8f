package unnamed;

/** A click that writes a boolean state, chosen by kind: 0 sets it false, 1 sets it true, 3 flips it. */
public final class StateAction implements ViewFactory {
    public final MutableValue state;
    public final byte kind;

    public StateAction(MutableValue state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            state.setValue(Boolean.FALSE);
        } else if (kind == 1) {
            state.setValue(Boolean.TRUE);
        } else {
            state.setValue(!((Boolean) state.getValue()));
        }
        return EmptyResult.INSTANCE;
    }
}
