// Stand-in for the DisposableEffect block of SaveableStateProvider: on dispose the holder lets its parent go.
package unnamed;

public final class ScopedStateDispose implements UnaryFunction {
    public final ScopedStateHolder holder;
    public final byte kind;

    public ScopedStateDispose(ScopedStateHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        final ScopedStateHolder holder = this.holder;
        return ((ComposeEffects.EffectScope) scope).onDispose(new ActionCallback() {
            @Override
            public Object invoke() {
                ScopedStateHolder parent = (ScopedStateHolder) holder.parentHandle.getValue();
                if (parent != null) {
                    parent.detach();
                }
                holder.parentHandle.setValue(null);
                return EmptyResult.INSTANCE;
            }
        });
    }
}
