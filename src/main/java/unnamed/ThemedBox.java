/*
 * Provides theme values to a content block inside a restartable composition group. Unless the
 * composer can skip because the inputs are unchanged, the function resolves the shapes, creates a
 * touch indication and remembers selection colors derived from the primary color. It then provides
 * colors, indication, indication settings, shapes, selection colors and typography as locals
 * around the remembered content lambda. Finally it registers a restart lambda that reruns the
 * function with the resolved shapes.
 */
package unnamed;

public abstract class ThemedBox
{
    static {
        // The instance is not kept.
        new StaticLocal(LocalProviderDefault.defaultFalse);
    }
    
    public static final void ThemedBox(final ThemeColors colors, final ThemeShapes shapes, final ThemeTypography typography, final ComposableContent content, final UiComposer composer, final int changed) {
        composer.beginRestartGroup(-2127166334);
        ThemeShapes resolvedShapes;
        if (((changed | (composer.hasChanged(colors) ? 4 : 2) | 0x10 | (composer.hasChangedInstance(content) ? 2048 : 1024)) & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipGroup();
            resolvedShapes = shapes;
        }
        else {
            composer.beginDefaults();
            // When bit 0 of changed is set and the defaults are still valid, the passed shapes are
            // kept; otherwise the shapes come from the current ThemeShapeLocals value.
            if ((changed & 0x1) != 0x0 && !composer.defaultsInvalid()) {
                composer.skipGroup();
                resolvedShapes = shapes;
            }
            else {
                resolvedShapes = (ThemeShapes)composer.read(ThemeShapeLocals.shapes);
            }
            composer.finishDefaults();
            final TouchIndication indication = TouchIndications.create(0, 7, composer);
            final long primary = colors.primary;
            final boolean primaryChanged = composer.hasLongChanged(primary);
            Object remembered = composer.nextSlot();
            // The selection colors are rebuilt only when primary changes or the slot is empty, and
            // their second color is primary at 40% alpha.
            if (primaryChanged || remembered == SlotSentinel.EMPTY) {
                remembered = new SelectionColors(primary, IconColors.withAlpha(primary, 0.4f));
                composer.storeSlot(remembered);
            }
            final SelectionColors selectionColors = (SelectionColors)remembered;
            LocalProvision.provideAll(new LocalBinding[] { ThemeColorLocals.colors.provides(colors), androidx.compose.foundation.c.a.provides(indication), IndicationLocals.settings.provides(IndicationSettings.defaults), ThemeShapeLocals.shapes.provides(resolvedShapes), SelectionColorLocals.selectionColors.provides(selectionColors), ThemeTypographyLocals.typography.provides(typography) }, ComposableLambdas.remember(-1066563262, new ComposeLambda(typography, content, (byte)9), composer), composer, 56);
        }
        final RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(colors, resolvedShapes, typography, content, changed, (byte)1);
        }
    }
}
