// Stand-in for AndroidEdgeEffectOverscrollEffect; nothing draws here, so it adds no modifier.
package unnamed;

public final class PlatformOverscroll implements EdgeEffectSource {
    public final android.content.Context context;
    public final OverscrollProvider factory;

    public PlatformOverscroll(android.content.Context context, OverscrollProvider factory) {
        this.context = context;
        this.factory = factory;
    }

    @Override
    public ModifierNode modifier() {
        return EmptyModifier.INSTANCE;
    }
}
