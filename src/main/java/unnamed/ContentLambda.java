/*
 * Runs one of eight composable bodies, chosen by the stored byte index, and each body treats
 * payload and captured as its two inputs. On invoke, the first argument is the Composer and the
 * second is an Integer of change flags. Indices 0, 2 and 6, and any value not matched by a case,
 * only unpack the inputs and delegate to a shared render function. Indices 1, 3, 4 and 5 first
 * skip the whole body when the low two flag bits equal 2 and the composer is skipping. Index 3
 * builds the main screen from the activity's state and remembered callbacks, and indices 1 and 5
 * emit layout nodes directly.
 */
package unnamed;

import com.draroza.R;
import com.draroza.map.TrafficMapView;
import com.draroza.ui.MainActivity;

import java.util.List;

/**
 * All three fields are final, so an instance keeps one branch and one pair of inputs for its whole
 * lifetime.
 */
public final class ContentLambda implements ComposableFunction2 {
    public final byte switchIndex;
    /**
     * payload and captured are untyped, and each branch casts them to the types it expects. A pair
     * that does not match the index therefore fails with ClassCastException when invoked, not when
     * constructed.
     */
    public final Object payload;
    public final Object captured;

    /**
     * General form: stores the branch index together with the two inputs that branch reads.
     */
    public ContentLambda(byte switchIndex, int arity, Object payload, Object captured) {
        this.switchIndex = switchIndex;
        this.payload = payload;
        this.captured = captured;
    }

    /**
     * Selects branch 1, the icon-and-label column, which reads the palette from captured and the
     * label from payload.
     */
    public ContentLambda(IconPalette palette, String label) {
        this.switchIndex = 1;
        this.captured = palette;
        this.payload = label;
    }

    /**
     * Same as the general form, with the index given last.
     */
    public ContentLambda(Object payload, Object captured, byte switchIndex) {
        this.switchIndex = switchIndex;
        this.payload = payload;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte switchIndex = this.switchIndex;
        // Base modifier onto which branches 1 and 5 chain their layout helpers.
        Modifier modifier = Modifier.INSTANCE;
        EmptyResult result = EmptyResult.INSTANCE;
        Object captured = this.captured;
        Object payload = this.payload;

        // switchIndex selects which composable body this instance runs
        switch (switchIndex) {
            case 0: {
                String label = (String) payload;
                ModifierNode modifier2 = (ModifierNode) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // p2 was only checked to be a non-null Integer. The flags passed on come from
                // JsonReader.keyFor(385), not from p2.
                ComposeDrawing.drawStatusLabel(label, modifier2, composer, JsonReader.keyFor(385));
                return result;
            }
            case 1: {
                IconPalette palette = (IconPalette) captured;
                String label = (String) payload;
                Composer composer = (Composer) p1;
                // The low two bits of p2 equal 2 for values such as 2, 6 or 10. Only then, and
                // only if the composer also reports it may skip, is nothing emitted and
                // skipToGroupEnd moves past this group.
                if ((((Integer) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The column's modifier is the base modifier passed through a layout helper
                    // with 9.0f and 2.
                    ModifierNode modifier2 = androidx.compose.foundation.layout.b.e(modifier, 9.0f, 2);
                    AlignmentHorizontal horizontal = Alignments.CenterHorizontal;
                    // Column policy: children are spaced 5 apart and centered horizontally.
                    ColumnPolicy policy = ColumnFunctions.column(new SpacedBy(5.0f), horizontal, composer, 54);
                    // The key hash, the composition-local scope and the materialized modifier are
                    // read before startNode. The setters below then apply them to the node that
                    // startNode opens.
                    int hashInt = composer.compoundKeyHash;
                    CompositionContext locals = composer.currentCompositionLocalScope();
                    ModifierNode materialized = ColorUtils.materialize(composer, modifier2);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    LocalProviderDefault constructor = LayoutNode_Attach.constructor;
                    composer.startNode();
                    // When inserting, this position is new, so a node is created from the
                    // constructor. Otherwise the node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ConfigSource setMeasurePolicy = LayoutNode_Attach.$setResolvedCompositionLocals;
                    // Each updateIfChanged call pairs a setter from LayoutNode_Attach with the
                    // value to apply to the current node: the column policy first, then the local
                    // scope.
                    UiHelpers.updateIfChanged(composer, setMeasurePolicy, policy);
                    ConfigSource setLocalScope = LayoutNode_Attach.$setCompositionLocalScope;
                    UiHelpers.updateIfChanged(composer, setLocalScope, locals);
                    ConfigSource setKeyHash = LayoutNode_Attach.$setAlpha;
                    // The composite key is rewritten when inserting, or when the remembered value
                    // does not match hashInt.
                    if (composer.inserting || !Preconditions.matchesKey(composer.rememberedValue(), hashInt)) {
                        Checks.updateCompositeKey(hashInt, composer, hashInt, setKeyHash);
                    }
                    ConfigSource setModifier = LayoutNode_Attach.$setShape;
                    UiHelpers.updateIfChanged(composer, setModifier, materialized);
                    // The icon and the text both receive label and palette.primaryColor. The icon
                    // is sized through a layout helper with 12.0f.
                    ImagePainter painter = OffsetFactory.painterResource(R.drawable.ic_nodes_dark, 0, composer);
                    long color = palette.primaryColor;
                    IconFunctions.renderIcon(painter, label, androidx.compose.foundation.layout.c.e(modifier, 12.0f), color, composer, 384, 0);
                    // The label text is drawn at size 10.5 in the heading weight. The trailing
                    // integers are passed to the renderer as given.
                    TextFunctions.renderText(label, null, palette.primaryColor, KeyCodeLookup.toTextUnit(10.5d), FontWeights.heading, 0L, null, 0L, 0, false, 1, 0, null, composer, 199680, 3456, 118738);
                    // Closes the node opened by startNode. In this file each startNode is matched
                    // by an endNode(true), and each startReplaceGroup by an endNode(false).
                    composer.endNode(true);
                }
                return result;
            }
            case 2: {
                UiRenderModel model = (UiRenderModel) payload;
                ModifierNode modifier2 = (ModifierNode) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // As in branch 0, p2 is only type-checked. The model and modifier go to
                // renderContent with flags from JsonReader.keyFor(49).
                FontCallbackBase.renderContent(model, modifier2, composer, JsonReader.keyFor(49));
                return result;
            }
            // Main screen body. It reads the activity's state holders, keeps one instance of each
            // callback per activity, renders the screen, and outside picture-in-picture adds the privacy
            // summary.
            case 3: {
                // Branch 3 expects the render model as payload and the MainActivity as captured.
                UiRenderModel model = (UiRenderModel) payload;
                MainActivity activity = (MainActivity) captured;
                // pipModeState is read twice: once as inPip for renderScreen, and again below
                // to choose the summary branch.
                ColorModeState pipModeState = (ColorModeState) activity.inPipMode;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                int changed = 0;
                if ((flags & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The state values are read once here and passed by value to renderScreen
                    // below.
                    ColorMode colorMode = (ColorMode) activity.colorMode.getValue();
                    boolean isDark = (Boolean) activity.darkMode.getValue();
                    boolean multiColor = (Boolean) activity.multiColorEnabled.getValue();
                    HopMode hopMode = (HopMode) activity.hopMode.getValue();
                    boolean inPip = (Boolean) pipModeState.getValue();
                    String attribution = (String) activity.attributionText.getValue();
                    TrafficMapView mapView = activity.trafficMapView;
                    // A null trafficMapView ends composition with an exception: throwUninitialized
                    // receives the field name, and if it returns, throw null raises a
                    // NullPointerException.
                    if (mapView == null) {
                        Preconditions.throwUninitialized("trafficMapView");
                        throw null;
                    }
                    // Every callback follows this pattern. It is rebuilt when
                    // composer.changed(activity) is true or when nothing is stored yet (the
                    // ComposerEmpty.instance marker); otherwise the stored instance is reused, so its
                    // identity stays stable across recompositions. Each rememberedValue call reads
                    // the next slot in turn, so adding, removing or reordering a block shifts what
                    // every later block receives.
                    boolean rebuildToggleTheme = composer.changed(activity);
                    Object toggleThemeSlot = composer.rememberedValue();
                    // The marker is read once and compared by identity with every slot in this
                    // branch, including the two inside the summary group.
                    HttpsFetcher emptySlot = ComposerEmpty.instance;
                    if (rebuildToggleTheme || toggleThemeSlot == emptySlot) {
                        // AdaptedFunction wrapping setNightMode. The descriptor (Z)V names a
                        // method that takes one boolean and returns nothing.
                        AdaptedFunction newToggleTheme = new AdaptedFunction(1, activity, MainActivity.class, "setNightMode", "setNightMode(Z)V", 0, (byte) 3);
                        composer.updateRememberedValue(newToggleTheme);
                        toggleThemeSlot = newToggleTheme;
                    }
                    // The cast through Erased exposes the stored object as the Painter type that
                    // renderScreen expects.
                    Painter onToggleTheme = (Painter) (Erased) toggleThemeSlot;
                    boolean rebuildHopModeChanged = composer.changed(activity);
                    Object hopModeChangedSlot = composer.rememberedValue();
                    if (rebuildHopModeChanged || hopModeChangedSlot == emptySlot) {
                        // The four ActivityLambda callbacks (hop mode, map colors, color mode, row
                        // selection) differ only in their byte tag, 0 to 3.
                        ActivityLambda newHopModeChanged = new ActivityLambda(activity, (byte) 0);
                        composer.updateRememberedValue(newHopModeChanged);
                        hopModeChangedSlot = newHopModeChanged;
                    }
                    Painter onHopModeChanged = (Painter) hopModeChangedSlot;
                    boolean rebuildToggleMapColors = composer.changed(activity);
                    Object toggleMapColorsSlot = composer.rememberedValue();
                    if (rebuildToggleMapColors || toggleMapColorsSlot == emptySlot) {
                        ActivityLambda newToggleMapColors = new ActivityLambda(activity, (byte) 1);
                        composer.updateRememberedValue(newToggleMapColors);
                        toggleMapColorsSlot = newToggleMapColors;
                    }
                    Painter onToggleMapColors = (Painter) toggleMapColorsSlot;
                    boolean rebuildClearData = composer.changed(activity);
                    Object clearDataSlot = composer.rememberedValue();
                    if (rebuildClearData || clearDataSlot == emptySlot) {
                        // clearData is referenced here with tag 6 and again in the summary
                        // branch with tag 5. The two are separate remembered objects.
                        MethodReference newClearData = new MethodReference(0, activity, MainActivity.class, "clearData", "clearData()V", 0, (byte) 6);
                        composer.updateRememberedValue(newClearData);
                        clearDataSlot = newClearData;
                    }
                    ViewFactory onClearData = (ViewFactory) (Erased) clearDataSlot;
                    boolean rebuildRetry = composer.changed(activity);
                    Object retrySlot = composer.rememberedValue();
                    if (rebuildRetry || retrySlot == emptySlot) {
                        // Zero-argument references use the descriptor ()V. Tags 4 to 8 distinguish
                        // the MethodReference instances built in this branch.
                        MethodReference newRetry = new MethodReference(0, activity, MainActivity.class, "handleRetryAutoCapture", "handleRetryAutoCapture()V", 0, (byte) 7);
                        composer.updateRememberedValue(newRetry);
                        retrySlot = newRetry;
                    }
                    ViewFactory onRetry = (ViewFactory) (Erased) retrySlot;
                    boolean rebuildColorModeChanged = composer.changed(activity);
                    Object colorModeChangedSlot = composer.rememberedValue();
                    if (rebuildColorModeChanged || colorModeChangedSlot == emptySlot) {
                        ActivityLambda newColorModeChanged = new ActivityLambda(activity, (byte) 2);
                        composer.updateRememberedValue(newColorModeChanged);
                        colorModeChangedSlot = newColorModeChanged;
                    }
                    Painter onColorModeChanged = (Painter) colorModeChangedSlot;
                    boolean rebuildRowSelected = composer.changed(activity);
                    Object rowSelectedSlot = composer.rememberedValue();
                    if (rebuildRowSelected || rowSelectedSlot == emptySlot) {
                        ActivityLambda newRowSelected = new ActivityLambda(activity, (byte) 3);
                        composer.updateRememberedValue(newRowSelected);
                        rowSelectedSlot = newRowSelected;
                    }
                    Painter onRowSelected = (Painter) rowSelectedSlot;
                    boolean rebuildStartCapture = composer.changed(activity);
                    Object startCaptureSlot = composer.rememberedValue();
                    if (rebuildStartCapture || startCaptureSlot == emptySlot) {
                        // ActivityAction with tag 0 starts capture here; tag 1 is used later to
                        // close the summary.
                        ActivityAction newStartCapture = new ActivityAction(activity, (byte) 0);
                        composer.updateRememberedValue(newStartCapture);
                        startCaptureSlot = newStartCapture;
                    }
                    ViewFactory onStartCapture = (ViewFactory) startCaptureSlot;
                    boolean rebuildEnterPip = composer.changed(activity);
                    Object enterPipSlot = composer.rememberedValue();
                    if (rebuildEnterPip || enterPipSlot == emptySlot) {
                        MethodReference newEnterPip = new MethodReference(0, activity, MainActivity.class, "enterPipMode", "enterPipMode()V", 0, (byte) 8);
                        composer.updateRememberedValue(newEnterPip);
                        enterPipSlot = newEnterPip;
                    }
                    ViewFactory onEnterPip = (ViewFactory) (Erased) enterPipSlot;
                    boolean rebuildOpenSummary = composer.changed(activity);
                    Object openSummarySlot = composer.rememberedValue();
                    if (rebuildOpenSummary || openSummarySlot == emptySlot) {
                        MethodReference newOpenSummary = new MethodReference(0, activity, MainActivity.class, "handleOpenSummary", "handleOpenSummary()V", 0, (byte) 4);
                        composer.updateRememberedValue(newOpenSummary);
                        openSummarySlot = newOpenSummary;
                    }
                    ViewFactory onOpenSummary = (ViewFactory) (Erased) openSummarySlot;
                    // renderScreen takes the model, the state values, the map view and the ten
                    // callbacks in this fixed order. It then receives null for the next parameter
                    // and 0 as the trailing integer.
                    FontCallbackBase.renderScreen(model, colorMode, isDark, multiColor, hopMode, inPip, attribution, mapView, onToggleTheme, onHopModeChanged, onToggleMapColors, onClearData, onRetry, onColorModeChanged, onRowSelected, onStartCapture, onEnterPip, onOpenSummary, null, composer, 0);
                    // The summary appears only outside picture-in-picture and when privacySummary
                    // holds a value. A null summary opens an empty group.
                    if (!((Boolean) pipModeState.getValue()).booleanValue()) {
                        // The group keys differ (314821268 here, 1161106296 in the
                        // picture-in-picture branch), so the composer does not match slots across
                        // the two branches. Entering or leaving picture-in-picture therefore
                        // replaces this group's content.
                        composer.startReplaceGroup(314821268);
                        SessionPrivacySummary summary = (SessionPrivacySummary) activity.privacySummary.getValue();
                        if (summary == null) {
                            // Keys 1169571248 and 1169571249 likewise separate the absent and
                            // present summary cases. The absent case emits nothing inside its
                            // group.
                            composer.startReplaceGroup(1169571248);
                        } else {
                            composer.startReplaceGroup(1169571249);
                            // These two slots exist only while a summary is present, because they
                            // live inside its group.
                            boolean rebuildCloseSummary = composer.changed(activity);
                            Object closeSummarySlot = composer.rememberedValue();
                            if (rebuildCloseSummary || closeSummarySlot == emptySlot) {
                                ActivityAction newCloseSummary = new ActivityAction(activity, (byte) 1);
                                composer.updateRememberedValue(newCloseSummary);
                                closeSummarySlot = newCloseSummary;
                            }
                            ViewFactory onCloseSummary = (ViewFactory) closeSummarySlot;
                            boolean rebuildSummaryClearData = composer.changed(activity);
                            Object summaryClearDataSlot = composer.rememberedValue();
                            if (rebuildSummaryClearData || summaryClearDataSlot == emptySlot) {
                                MethodReference newSummaryClearData = new MethodReference(0, activity, MainActivity.class, "clearData", "clearData()V", 0, (byte) 5);
                                composer.updateRememberedValue(newSummaryClearData);
                                summaryClearDataSlot = newSummaryClearData;
                            }
                            // Renders the summary with its close callback and this group's own
                            // clearData reference.
                            SpacerFunctions.renderExpandableSection(summary, onCloseSummary, (ViewFactory) (Erased) summaryClearDataSlot, composer, 0);
                        }
                        // Closes the inner summary group, whichever key opened it.
                        composer.endNode(false);
                    } else {
                        composer.startReplaceGroup(1161106296);
                    }
                    // Closes the outer group, whether it was opened by the non-picture-in-picture
                    // branch or the picture-in-picture branch.
                    composer.endNode(false);
                }
                return result;
            }
            case 4: {
                ThemeSpec themeSpec = (ThemeSpec) payload;
                ConfigValue content = (ConfigValue) captured;
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Wraps the content in ThemedBox with the given theme, null for the second
                    // argument and ThemeDefaults.defaultColors.
                    ThemedBox.ThemedBox(themeSpec, null, ThemeDefaults.defaultColors, content, composer, 384);
                }
                return result;
            }
            case 5: {
                // Branch 5 swaps roles compared with branch 1: the palette is the payload and the
                // privacy summary is captured.
                IconPalette palette = (IconPalette) payload;
                SessionPrivacySummary summary = (SessionPrivacySummary) captured;
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Outer row: the base modifier goes through a layout helper with 10.0f, and
                    // children are spaced 6 apart and centered vertically.
                    ModifierNode modifier2 = androidx.compose.foundation.layout.b.c(modifier, 10.0f);
                    RowPolicy policy = RowFunctions.row(new SpacedBy(6.0f), Alignments.CenterVertical, composer, 6);
                    int hashInt = composer.compoundKeyHash;
                    CompositionContext locals = composer.currentCompositionLocalScope();
                    ModifierNode materialized = ColorUtils.materialize(composer, modifier2);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    LocalProviderDefault constructor = LayoutNode_Attach.constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ConfigSource setMeasurePolicy = LayoutNode_Attach.$setResolvedCompositionLocals;
                    UiHelpers.updateIfChanged(composer, setMeasurePolicy, policy);
                    ConfigSource setLocalScope = LayoutNode_Attach.$setCompositionLocalScope;
                    UiHelpers.updateIfChanged(composer, setLocalScope, locals);
                    ConfigSource setKeyHash = LayoutNode_Attach.$setAlpha;
                    // Same key check as in branch 1, applied to the row node.
                    if (composer.inserting || !Preconditions.matchesKey(composer.rememberedValue(), hashInt)) {
                        Checks.updateCompositeKey(hashInt, composer, hashInt, setKeyHash);
                    }
                    ConfigSource setModifier = LayoutNode_Attach.$setShape;
                    UiHelpers.updateIfChanged(composer, setModifier, materialized);
                    AlignmentHorizontal horizontal = Alignments.CenterHorizontal;
                    // Nested column for the icon and header, spaced 6 apart and centered
                    // horizontally, using the base modifier unchanged.
                    ColumnPolicy policy1 = ColumnFunctions.column(new SpacedBy(6.0f), horizontal, composer, 54);
                    int hashInt1 = composer.compoundKeyHash;
                    CompositionContext locals1 = composer.currentCompositionLocalScope();
                    ModifierNode materialized1 = ColorUtils.materialize(composer, modifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    UiHelpers.updateIfChanged(composer, setMeasurePolicy, policy1);
                    UiHelpers.updateIfChanged(composer, setLocalScope, locals1);
                    if (composer.inserting || !Preconditions.matchesKey(composer.rememberedValue(), hashInt1)) {
                        Checks.updateCompositeKey(hashInt1, composer, hashInt1, setKeyHash);
                    }
                    UiHelpers.updateIfChanged(composer, setModifier, materialized1);
                    ImagePainter iconPainter = OffsetFactory.painterResource(R.drawable.ic_nodes_dark, 0, composer);
                    long iconColor = palette.accentColor;
                    // The icon is drawn at 15.0f in accentColor with null in place of a label. The
                    // header below uses secondaryColor at size 11.
                    IconFunctions.renderIcon(iconPainter, null, androidx.compose.foundation.layout.c.e(modifier, 15.0f), iconColor, composer, 432, 0);
                    // Header, note and empty-state strings are resolved from resources on each
                    // composition of this branch.
                    String headerText = KeyCodeLookup.stringResource(R.string.summary_cascade_header, composer);
                    TextFunctions.renderText(headerText, null, palette.secondaryColor, KeyCodeLookup.toTextUnit(11), FontWeights.heading, KeyCodeLookup.toTextUnit(0.4d), null, 0L, 0, false, 0, 0, null, composer, 12782592, 0, 130898);
                    // Ends the nested column, so the note and cascade list that follow are added
                    // to the outer row.
                    composer.endNode(true);
                    String noteText = KeyCodeLookup.stringResource(R.string.summary_cascade_visibility_note, composer);
                    TextFunctions.renderText(noteText, null, palette.secondaryColor, KeyCodeLookup.toTextUnit(10.5d), null, 0L, null, KeyCodeLookup.toTextUnit(14), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                    // An empty thirdPartyCascades list shows one bordered card with the
                    // empty-state string. Otherwise one card is shown per entry, in list order.
                    List cascadeChain = summary.thirdPartyCascades;
                    if (cascadeChain.isEmpty()) {
                        // Group keys -1530304800 and -1529701571 keep the empty and non-empty
                        // layouts from sharing slots.
                        composer.startReplaceGroup(-1530304800);
                        // The card modifier is built inside out: clip with 10 dp, fill with
                        // surfaceColor in a rectangle shape, add a 1.0f border in borderColor with
                        // 10 dp, then apply a layout helper with 8.0f.
                        ModifierNode cardModifier = androidx.compose.foundation.layout.b.c(Preconditions.border(androidx.compose.foundation.a.a(Preconditions.clip(androidx.compose.foundation.layout.c.a, DpFactory.dp(10.0f)), palette.surfaceColor, Shapes.RectangleShape), 1.0f, palette.borderColor, DpFactory.dp(10.0f)), 8.0f);
                        // Box policy that aligns its content to TopStart, passed false as its
                        // second argument.
                        IntrinsicMeasurePolicy cardPolicy = BoxFunctions.boxMeasure(Alignments.TopStart, false);
                        int hashInt2 = composer.compoundKeyHash;
                        CompositionContext locals2 = composer.currentCompositionLocalScope();
                        ModifierNode materialized2 = ColorUtils.materialize(composer, cardModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        UiHelpers.updateIfChanged(composer, setMeasurePolicy, cardPolicy);
                        UiHelpers.updateIfChanged(composer, setLocalScope, locals2);
                        if (composer.inserting || !Preconditions.matchesKey(composer.rememberedValue(), hashInt2)) {
                            Checks.updateCompositeKey(hashInt2, composer, hashInt2, setKeyHash);
                        }
                        UiHelpers.updateIfChanged(composer, setModifier, materialized2);
                        String emptyText = KeyCodeLookup.stringResource(R.string.summary_cascade_empty, composer);
                        TextFunctions.renderText(emptyText, null, palette.secondaryColor, KeyCodeLookup.toTextUnit(11.5d), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                        // Closes the card box, then the empty-case group.
                        composer.endNode(true);
                        composer.endNode(false);
                    } else {
                        composer.startReplaceGroup(-1529701571);
                        for (ThirdPartyCascade cascadeEntry : (List<ThirdPartyCascade>) cascadeChain) {
                            // getClass throws NullPointerException on a null entry before anything
                            // is rendered for it.
                            cascadeEntry.getClass();
                            SpacerFunctions.renderCascadeCard(cascadeEntry, composer, 0);
                        }
                        composer.endNode(false);
                    }
                    // Closes the outer row opened at the start of this branch.
                    composer.endNode(true);
                }
                return result;
            }
            case 6: {
                ViewFactory viewFactory = (ViewFactory) payload;
                ViewFactory text = (ViewFactory) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // p2 is only type-checked. The two view factories go to renderDialogHeader,
                // payload first.
                SpacerFunctions.renderDialogHeader(viewFactory, text, composer, JsonReader.keyFor(1));
                return result;
            }
            default: {
                // Any index other than 0 to 6 lands here and renders MapHopsSection with the
                // stored hop mode and its change callback.
                HopMode hopMode = (HopMode) payload;
                Painter onHopModeChanged = (Painter) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                SettingsScreenKt.MapHopsSection(hopMode, onHopModeChanged, composer, JsonReader.keyFor(1));
                return result;
            }
        }
    }
}
