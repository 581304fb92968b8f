/*
 * Holds static Compose helpers for the main screen. renderScreen builds the whole layout and calls
 * renderContent for the status block; renderContent uses renderScreenStat for each total.
 * renderScreenButton draws each text control and scoreDisplay draws the gauge, and the settings
 * sheet's open flag is the only state kept, remembered in the composition. In every method, each
 * startLayout is closed by endGroup(true) and each replace or movable group by endGroup(false), in
 * reverse order, so adding a node means adding its closing call too. Two small helpers return a
 * text style unchanged and look up a saved-state registry owner from a view and its ancestors.
 */
package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class FontCallbackBase {

    /** TextStyle.resolveDefaults(direction): the stand-in lays out no text, so the style stays as it is. */
    public static LabelStyle resolveDefaults(LabelStyle style, LayoutDir direction) {
        return style;
    }

    /** The saved-state registry owner set on the view or its nearest ancestor, or null. */
    public static Object findSavedStateRegistryOwner(android.view.View view) {
        // The view and its parents form a sequence; each one is mapped to its registry-owner tag,
        // and the first result of that sequence is returned.
        return SequenceUtils.firstOrNull(SequenceUtils.map(SequenceUtils.generate(view, ViewTreeKeys.PARENT_VIEW), ViewTreeKeys.SAVED_STATE_REGISTRY_OWNER));
    }

    /**
     * The main screen. Outside picture-in-picture: the capture status with its location line and the
     * settings button, the traffic totals, the start or retry control and the clear control, the
     * security score with the "View full risks" row, the company/app switch and the rows of that
     * grouping, each with its provider's icon; then the map with its attribution and the
     * picture-in-picture button. The settings button opens the settings sheet, which its close
     * button or a dismiss closes again. In picture-in-picture only the map is shown.
     */
    public static final void renderScreen(UiRenderModel model, ColorMode colorMode, boolean isDark, boolean multiColor, HopMode hopMode, boolean inPip, String attribution,
            com.draroza.map.TrafficMapView mapView, Painter onToggleTheme, Painter onHopModeChanged, Painter onToggleMapColors, ViewFactory onClearData, ViewFactory onRetry,
            Painter onColorModeChanged, Painter onRowSelected, ViewFactory onStartCapture, ViewFactory onEnterPip, ViewFactory onOpenSummary, Modifier modifier, Composer composer, int changed) {
        composer.startReplaceGroup(-1394287210);
        IconPalette palette = (IconPalette) composer.consume(IconPaletteLocals.localPalette);
        // On the first composition the slot holds the Empty marker, so a false state is created
        // and stored. Later recompositions get the same state back, so the sheet stays open or
        // closed across them.
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerDefaults.Empty) {
            remembered = UiHelpers.mutableStateOf(Boolean.FALSE, MutationPolicy.DEFAULT);
            composer.updateRememberedValue(remembered);
        }
        MutableValue showSettings = (MutableValue) remembered;
        // The palette's background goes onto the given modifier, or onto a default when modifier
        // is null.
        xs0 screenModifier = androidx.compose.foundation.a.a(modifier == null ? androidx.compose.foundation.layout.c.c : modifier, palette.background, null);
        NodeUpdater.startLayout(composer, ColumnFunctions.column(new SpacedBy(8.0f), Alignments.start, composer, 0), screenModifier);
        // Each branch opens its own replace group with its own key, and the empty else group keeps
        // the group structure the same whichever way the flag goes.
        if (!inPip) {
            composer.startReplaceGroup(1301552040);
            NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(8.0f), Alignments.centerVertically, composer, 0), androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.c.a, 12.0f));
            // Weight 1 gives the status block the width the settings button leaves.
            renderContent(model, RowScopeModifiers.weight(1.0f), composer, 0);
            // The button runs the StateAction of kind 1; the sheet below gets kind 0 for its close
            // and dismiss.
            xs0 settingsButton = androidx.compose.foundation.a.e(SettingsScreenKt.withTestTag(androidx.compose.foundation.layout.c.e(EmptyModifier.INSTANCE, 40.0f), "btn_settings"), new StateAction(showSettings, (byte) 1));
            NodeUpdater.startLayout(composer, BoxLayout.measurePolicy(Alignments.center, false), settingsButton);
            IconFunctions.icon(PainterResources.painterResource(com.draroza.R.drawable.ic_settings_gear, 0, composer), StringResources.stringResource(com.draroza.R.string.cd_open_settings, composer),
                    androidx.compose.foundation.layout.c.e(EmptyModifier.INSTANCE, 22.0f), palette.iconTint, composer, 0, 0);
            // Closes the settings button's box, then the header row.
            composer.endGroup(true);
            composer.endGroup(true);
            NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(8.0f), Alignments.centerVertically, composer, 0), androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.a, 12.0f, 0.0f));
            int tone = model.statusTone;
            // Tones 4 and 5 show Retry and tone 2 shows Start; tones 1 and 3 show neither, so
            // Clear is the only control then.
            if (tone >= 4) {
                renderScreenButton(com.draroza.R.string.action_retry, "btn_retry", onRetry, palette, composer);
            } else if (tone == 2) {
                renderScreenButton(com.draroza.R.string.action_start_capture, "btn_start", onStartCapture, palette, composer);
            }
            renderScreenButton(com.draroza.R.string.action_clear, "btn_clear", onClearData, palette, composer);
            composer.endGroup(true);
            // The "View full risks" row opens the summary only when there is traffic to sum up.
            boolean hasTraffic = !model.rows.isEmpty();
            NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(12.0f), Alignments.centerVertically, composer, 0), androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.a, 12.0f, 0.0f));
            scoreDisplay(model.securityScore, model.riskPostureLabel, androidx.compose.foundation.layout.c.e(EmptyModifier.INSTANCE, 72.0f), composer, 0);
            xs0 risksRow = SettingsScreenKt.withTestTag(EmptyModifier.INSTANCE, "btn_view_full_risks");
            // Without rows, onOpenSummary is not attached, and RiskSummaryContent is told the same
            // through hasTraffic.
            NodeUpdater.startLayout(composer, BoxLayout.measurePolicy(Alignments.TopStart, false), hasTraffic ? androidx.compose.foundation.a.e(risksRow, onOpenSummary) : risksRow);
            new RiskSummaryContent(palette, hasTraffic).invoke(composer, 0);
            composer.endGroup(true);
            composer.endGroup(true);
            NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(6.0f), Alignments.centerVertically, composer, 0), androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.a, 12.0f, 0.0f));
            // Company is selected for every mode except BY_APP, so exactly one of the two options
            // is selected.
            SettingsScreenKt.SelectionOption(StringResources.stringResource(com.draroza.R.string.color_mode_company, composer), colorMode != ColorMode.BY_APP, new ColorClickHandler(onColorModeChanged, (byte) 0),
                    SettingsScreenKt.withTestTag(EmptyModifier.INSTANCE, "color_mode_company"), composer, 0);
            SettingsScreenKt.SelectionOption(StringResources.stringResource(com.draroza.R.string.color_mode_app, composer), colorMode == ColorMode.BY_APP, new ColorClickHandler(onColorModeChanged, (byte) 1),
                    SettingsScreenKt.withTestTag(EmptyModifier.INSTANCE, "color_mode_app"), composer, 0);
            composer.endGroup(true);
            java.util.List rows = colorMode == ColorMode.BY_APP ? model.appFlowItems : model.companyFlowItems;
            for (Object item : rows) {
                GroupRow row = (GroupRow) item;
                // A movable group keyed by row.key lets a row keep its composition slots when the
                // list order changes.
                composer.startMovableGroup(-930457172, row.key);
                xs0 rowModifier = androidx.compose.foundation.a.e(SettingsScreenKt.withTestTag(androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.a, 12.0f, 4.0f), "flow_row"),
                        new ColorClickHandler(onRowSelected, row));
                NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(8.0f), Alignments.centerVertically, composer, 0), rowModifier);
                ComposeDrawing.drawStatusLabel(row.label, EmptyModifier.INSTANCE, composer, 0);
                TextFunctions.text(row.label, RowScopeModifiers.weight(1.0f), palette.textPrimary, StringResources.sp(13), null, 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 0, 131064);
                TextFunctions.text(row.totalText, null, palette.textSecondary, StringResources.sp(12), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131066);
                composer.endGroup(true);
                // Closes the row's movable group; the endGroup after the loop closes the group
                // opened for the non-PiP branch.
                composer.endGroup(false);
            }
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1301779561);
            composer.endGroup(false);
        }
        // The map and its attribution share one box, so the text sits over the map.
        NodeUpdater.startLayout(composer, BoxLayout.measurePolicy(Alignments.TopStart, false), androidx.compose.foundation.layout.c.c);
        // MapViewFactory hands the existing map view to AndroidView rather than creating a new
        // one.
        androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(new MapViewFactory(mapView), SettingsScreenKt.withTestTag(androidx.compose.foundation.layout.c.c, "traffic_map"), null, composer, 0, 0);
        TextFunctions.text(attribution, SettingsScreenKt.withTestTag(androidx.compose.foundation.layout.b.c(EmptyModifier.INSTANCE, 6.0f), "map_attribution"), palette.textSecondary, StringResources.sp(10),
                null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131064);
        if (!inPip) {
            composer.startReplaceGroup(-1676204921);
            renderScreenButton(com.draroza.R.string.action_pip, "btn_pip", onEnterPip, palette, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1676130406);
            composer.endGroup(false);
        }
        // Closes the map box, then the screen column opened at the top.
        composer.endGroup(true);
        composer.endGroup(true);
        // The sheet is composed after the column, and only while the remembered flag is true.
        if ((Boolean) showSettings.getValue()) {
            composer.startReplaceGroup(-590345139);
            SettingsScreenKt.SettingsBottomSheet(isDark, hopMode, multiColor, onToggleTheme, onHopModeChanged, onToggleMapColors, new StateAction(showSettings, (byte) 0), composer, 0);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-590282611);
            composer.endGroup(false);
        }
        // Closes the replace group the method opened first.
        composer.endGroup(false);
    }

    /**
     * The capture status of a render model: a dot in the colour of its tone (1 active, 2 neutral,
     * 3 in progress, 4 warning, 5 error) beside the status text, the location line under it, then
     * the outgoing, incoming and call totals.
     */
    public static final void renderContent(UiRenderModel model, xs0 modifier, Composer composer, int changed) {
        composer.startReplaceGroup(-155231618);
        IconPalette palette = (IconPalette) composer.consume(IconPaletteLocals.localPalette);
        NodeUpdater.startLayout(composer, ColumnFunctions.column(new SpacedBy(6.0f), Alignments.start, composer, 0), modifier);
        NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(6.0f), Alignments.centerVertically, composer, 0), EmptyModifier.INSTANCE);
        int tone = model.statusTone;
        // Tones other than 1, 3, 4 and 5, such as 2, fall back to the secondary text colour.
        long toneColor = tone == 1 ? palette.piiColor : tone == 3 ? palette.accent : tone == 4 ? palette.telemetryColor : tone == 5 ? palette.complianceColor : palette.textSecondary;
        BoxLayout.box(androidx.compose.foundation.a.a(SettingsScreenKt.withTestTag(androidx.compose.foundation.layout.c.e(EmptyModifier.INSTANCE, 10.0f), "status_dot"), toneColor, null), composer, 0);
        TextFunctions.text(model.statusText, SettingsScreenKt.withTestTag(EmptyModifier.INSTANCE, "status_text"), palette.textPrimary, StringResources.sp(15), null, 0L, null, 0L, 0, false, 1, 0, null,
                composer, 0, 0, 131064);
        composer.endGroup(true);
        TextFunctions.text(model.userLocationText, SettingsScreenKt.withTestTag(EmptyModifier.INSTANCE, "location_text"), palette.textSecondary, StringResources.sp(12), null, 0L, null, 0L, 0, false, 1, 0,
                null, composer, 0, 0, 131064);
        NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(12.0f), Alignments.top, composer, 0), EmptyModifier.INSTANCE);
        renderScreenStat(com.draroza.R.string.label_outgoing, model.totalOutgoingText, com.draroza.R.drawable.ic_arrow_up_dark, palette.outgoingColor, "stat_outgoing", palette, composer);
        renderScreenStat(com.draroza.R.string.label_incoming, model.totalIncomingText, com.draroza.R.drawable.ic_arrow_down_dark, palette.incomingColor, "stat_incoming", palette, composer);
        renderScreenStat(com.draroza.R.string.label_calls, model.totalCallsText, com.draroza.R.drawable.ic_calls_pulse_dark, palette.callsColor, "stat_calls", palette, composer);
        composer.endGroup(true);
        // Closes the status column, then the method's replace group.
        composer.endGroup(true);
        composer.endGroup(false);
    }

    /** One total: its icon and value in the given colour, its label under them. */
    public static final void renderScreenStat(int labelRes, String value, int iconRes, long color, String tag, IconPalette palette, Composer composer) {
        NodeUpdater.startLayout(composer, ColumnFunctions.column(new SpacedBy(2.0f), Alignments.start, composer, 0), EmptyModifier.INSTANCE);
        NodeUpdater.startLayout(composer, RowFunctions.row(new SpacedBy(4.0f), Alignments.centerVertically, composer, 0), EmptyModifier.INSTANCE);
        // The icon and the value share the given colour; the label below uses the palette's
        // secondary text colour.
        IconFunctions.icon(PainterResources.painterResource(iconRes, 0, composer), null, androidx.compose.foundation.layout.c.e(EmptyModifier.INSTANCE, 14.0f), color, composer, 0, 0);
        TextFunctions.text(value, SettingsScreenKt.withTestTag(EmptyModifier.INSTANCE, tag), color, StringResources.sp(16), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131064);
        // Closes the icon-and-value row; the endGroup after the label closes the column.
        composer.endGroup(true);
        TextFunctions.text(StringResources.stringResource(labelRes, composer), null, palette.textSecondary, StringResources.sp(11), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131066);
        composer.endGroup(true);
    }

    /** A rounded control showing the text, tagged tag, that runs onClick. */
    public static final void renderScreenButton(int textRes, String tag, ViewFactory onClick, IconPalette palette, Composer composer) {
        // The palette's control background is applied first and the tag and onClick are added
        // around it, so onClick is attached to the outermost layer of the control.
        xs0 buttonModifier = androidx.compose.foundation.a.e(SettingsScreenKt.withTestTag(androidx.compose.foundation.layout.b.d(androidx.compose.foundation.a.a(EmptyModifier.INSTANCE, palette.controlBackground, null),
                12.0f, 6.0f), tag), onClick);
        NodeUpdater.startLayout(composer, BoxLayout.measurePolicy(Alignments.center, false), buttonModifier);
        TextFunctions.text(StringResources.stringResource(textRes, composer), null, palette.textPrimary, StringResources.sp(13), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131066);
        composer.endGroup(true);
    }

    /**
     * The security score as a gauge: RiskScoreLabel draws the bar in the score's colour (green from
     * 85, amber from 65, red below) with the percentage and the label inside the box.
     */
    public static final void scoreDisplay(int score, String label, ComposeModifier modifier, ComposerContext composer, int changed) {
        IconPalette palette = (IconPalette) composer.consume(IconPaletteLocals.localPalette);
        // For example, a score of 85 takes piiColor, 84 takes telemetryColor and 64 takes
        // complianceColor.
        long barColor = score >= 85 ? palette.piiColor : score >= 65 ? palette.telemetryColor : palette.complianceColor;
        // The test tag is added to the caller's modifier, and changed is passed through unchanged.
        BoxLayout.boxWithConstraints(SettingsScreenKt.withTestTag(modifier, "security_score"), new RiskScoreLabel(label, palette, score, barColor), composer, changed);
    }
}
