package unnamed;

/**
 * A click that hands a fixed value to a one-argument callback, chosen by kind: 0 and 1 the company and
 * app colour modes, 2 and 6 the dark and the light theme (true, false), 3 to 5 the hop modes direct,
 * app hops and router, 7 the value it was made with.
 */
public final class ColorClickHandler implements ActionCallback {
    public final ArgCallback callback;
    public final byte kind;
    public final Object value;

    public ColorClickHandler(ArgCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
        this.value = null;
    }

    public ColorClickHandler(ArgCallback callback, Object value) {
        this.callback = callback;
        this.kind = 7;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object arg;
        switch (kind) {
            case 0:
                arg = ColorMode.BY_COMPANY;
                break;
            case 1:
                arg = ColorMode.BY_APP;
                break;
            case 2:
                arg = Boolean.TRUE;
                break;
            case 3:
                arg = HopMode.DIRECT;
                break;
            case 4:
                arg = HopMode.CHAINED_APP_HOPS;
                break;
            case 5:
                arg = HopMode.ROUTER_TRACEROUTE_HOPS;
                break;
            case 6:
                arg = Boolean.FALSE;
                break;
            default:
                arg = value;
                break;
        }
        callback.invoke(arg);
        return EmptyResult.INSTANCE;
    }
}
