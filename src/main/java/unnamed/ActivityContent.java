package unnamed;

import com.draroza.ui.MainActivity;

/**
 * The activity's composable content: the palette of the current theme as the palette local, the
 * Material theme (ContentLambda case 4) and in it the main screen (ContentLambda case 3) for the
 * latest render model.
 */
public final class ActivityContent implements ComposableFunction2 {
    public static final IconPalette LIGHT = new IconPalette(false);
    public static final IconPalette DARK = new IconPalette(true);

    public final MainActivity activity;

    public ActivityContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        boolean dark = (Boolean) activity.darkMode.getValue();
        UiRenderModel model = (UiRenderModel) activity.renderModel.getValue();
        IconPalette palette = dark ? DARK : LIGHT;
        ThemeSpec scheme = new ThemeSpec(palette.accent, palette.surface, palette.textPrimary);
        ConfigValue screen = ThemeDefaults.composableLambda(-1205361418, new ContentLambda(model, activity, (byte) 3), composer);
        ConfigValue themed = ThemeDefaults.composableLambda(1540316385, new ContentLambda(scheme, screen, (byte) 4), composer);
        CompositionLocalProviders.provide(IconPaletteLocals.localPalette.provides(palette), themed, composer, 56);
        return EmptyResult.INSTANCE;
    }
}
