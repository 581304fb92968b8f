// Stand-in for the effect APIs SideEffect and DisposableEffect, and Material3's TextButton, read under
// one name. Effects run after the composition pass that made them.
package unnamed;

public final class ComposeEffects {
    /** The scope DisposableEffect's block runs in; onDispose wraps the callback it returns. */
    public static final class EffectScope {
        public static final EffectScope INSTANCE = new EffectScope();

        public tq.Disposable onDispose(ActionCallback callback) {
            return callback::invoke;
        }
    }

    /** A DisposableEffect: its block runs after composition; what the block returns is disposed with it. */
    static final class DisposableEffect implements tq.Disposable, ActionCallback {
        final ArgCallback effect;
        Object result;

        DisposableEffect(ArgCallback effect) {
            this.effect = effect;
        }

        @Override
        public Object invoke() {
            result = effect.invoke(EffectScope.INSTANCE);
            return EmptyResult.INSTANCE;
        }

        @Override
        public void dispose() {
            if (result instanceof tq.Disposable) {
                ((tq.Disposable) result).dispose();
            }
            result = null;
        }
    }

    /** SideEffect(effect): runs after every composition pass. */
    public static void sideEffect(ActionCallback effect, tq composer) {
        composer.effects.add(effect);
    }

    /** DisposableEffect(key, effect): runs again, after disposing the last run, when key changes. */
    public static void disposableEffect(Object key, ArgCallback effect, tq composer) {
        boolean changed = composer.changed(key);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == ComposerDefaults.Empty) {
            DisposableEffect disposable = new DisposableEffect(effect);
            composer.updateRememberedValue(disposable);
            composer.effects.add(disposable);
        }
    }

    /**
     * TextButton(onClick, modifier, enabled, shape, colors, border, contentPadding). Its one caller's
     * content, the check mark and "Done" (DoneIconContent), was folded into the button by R8, so it is
     * drawn here; R8 also folded enabled into a literal false.
     */
    public static void textButton(ActionCallback onClick, xs0 modifier, boolean enabled, Object shape, ButtonPalette colors, Object border, PaddingValuesSpec contentPadding, tq composer, int changed) {
        NodeUpdater.startLayout(composer, LayoutPolicy.row(SpacingDp.CENTER, Alignments.centerVertically), ModifierNode.with(modifier, "click", onClick));
        new DoneIconContent().d(cc1.instance, composer, 6);
        composer.endGroup(true);
    }
}
