/*
 * Adapts a no-argument callback to a one-argument function. invoke calls the callback whatever the
 * kind byte holds and returns the unit value, and the argument passed to invoke does not affect
 * the result.
 */
package unnamed;

public final class ThrowableHandler extends ArityLambda implements ComposableFunction1 {
    public final byte kind;
    public final NoArgFunction callback;

    public ThrowableHandler(final NoArgFunction callback, final byte kind) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        final NoArgFunction callback = this.callback;
        switch (kind) {
            default: {
                callback.invoke();
                return unit;
            }
            case 0: {
                callback.invoke();
                return unit;
            }
        }
    }
}
