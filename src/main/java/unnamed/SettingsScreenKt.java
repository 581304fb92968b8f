/*
 * Builds the settings bottom sheet and its parts as composable functions. The parts are a header
 * with a close button, a theme card with a switch and two theme buttons, a hop-mode card with
 * three options, and a map-color card with a switch and a color preview. Each card gets its
 * current value and a callback but stores no state of its own, so a toggle only shows once the
 * caller passes the new value back in. Each composable here opens a restart group, folds the
 * change state of its parameters into $dirty, and skips when nothing changed; otherwise it emits
 * layout nodes in strictly nested start/end pairs. At the end it registers a block that runs it
 * again with the same arguments. Colors come from the palette in IconPaletteLocals.localPalette,
 * and within this file the two static color fields feed only the map-color preview.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.draroza.R;

import java.util.Iterator;
import java.util.List;

/**
 * Declared abstract, so it cannot be instantiated, and every member is static; callers use the
 * composables and helpers directly through the class name.
 */
public abstract class SettingsScreenKt {

    /**
     * Raw List holding exactly five IconColors entries, built in the static block below;
     * MapColorsSection iterates it in index order and casts each element to read its value, so the
     * preview dots appear in the same order as the entries are built.
     */
    public static final List mapColorPalette;

    /**
     * Color of the lone preview dot when multi-color is off; it is built from the same int as
     * palette[0], so the single-color preview matches the first multi-color dot.
     */
    public static final long singleMapColor;

    static {
        // The array is sized exactly to the five entries filled below; listOf then turns it into
        // the list held by mapColorPalette.
        IconColors[] palette = new IconColors[5];
        long color0 = ColorHelpers.argb(-11077889);
        palette[0] = new IconColors(color0);
        long color1 = ColorHelpers.argb(-3109633);
        palette[1] = new IconColors(color1);
        long color2 = ColorHelpers.argb(-12186);
        palette[2] = new IconColors(color2);
        long color3 = ColorHelpers.argb(-9254657);
        palette[3] = new IconColors(color3);
        // The last entry goes through fromLong with a long literal, unlike the four argb(int)
        // entries; every entry still ends up stored as a long color value.
        long color4 = ColorHelpers.fromLong(4281652121L);
        palette[4] = new IconColors(color4);
        mapColorPalette = CommonUtils.listOf(palette);
        // Computed again from the int rather than read from palette[0], so if either color changes
        // the other must be changed by hand to keep the single and first multi-color dot equal.
        singleMapColor = ColorHelpers.argb(-11077889);
    }

    /**
     * Renders the appearance card: a title, a row with the dark-mode texts and a switch, then a
     * two-button light/dark selector. The switch and both buttons report through onToggleTheme,
     * and isDarkTheme sets the switch position and which button is highlighted. $changed carries
     * what the caller already knows about each argument, three bits per parameter starting at bit
     * 1.
     */
    public static final void AppearanceSection(boolean isDarkTheme, ArgCallback onToggleTheme, UiComposer $composer, int $changed) {
        // The restart group opened here is closed by endRestartGroup at the bottom on both the
        // skip path and the render path; the key is fixed per function so the composer can match
        // this call across recompositions.
        $composer.startRestartGroup(49281526);
        // $dirty packs each parameter's change state: 4 or 2 for isDarkTheme (changed or same), 32
        // or 16 for onToggleTheme. ORing in $changed keeps whatever the caller already reported.
        int $dirty = $changed | ($composer.changed(isDarkTheme) ? 4 : 2) | ($composer.changedInstance(onToggleTheme) ? 32 : 16);
        // 19 masks bit 0 plus the 'same' bits of both parameters. If neither changed, $dirty = 2 |
        // 16 = 18 and 18 & 19 = 18, so the body is skipped when canSkip allows; if isDarkTheme
        // flipped, $dirty = 4 | 16 = 20, 20 & 19 = 16, and the body runs again.
        if (($dirty & 19) == 18 && $composer.canSkip()) {
            $composer.skipToGroupEnd();
        } else {
            // The palette is read through the composition local, so all card colors below follow
            // it, and a new palette reaches this function through this consume.
            IconPalette p = (IconPalette) $composer.consume(IconPaletteLocals.localPalette);
            FillElement fullWidth = androidx.compose.foundation.layout.c.a;
            // The same 14f corner size goes to both clip and border, so the clipped area and the
            // border outline line up.
            ComposeModifier clipped = ModifierUtils.clip(fullWidth, SizeFactory.of(14.0F));
            long background = p.sectionBackground;
            long border = p.border;
            CornerShape shape = ThemeDefaults.rectangleShape;
            ComposeModifier withBackground = androidx.compose.foundation.a.a(clipped, background, shape);
            ComposeModifier withBorder = ModifierUtils.border(withBackground, 1.0F, border, SizeFactory.of(14.0F));
            ComposeModifier settingsModifier = androidx.compose.foundation.layout.b.c(withBorder, 14.0F);
            SpacingDp spacing = new SpacingDp(10.0F);
            HorizontalAlign horizontalAlignment = Alignments.start;
            // Measure policy for the outer column, with 10f spacing between children and start
            // alignment; it is pushed to the node through setMeasurePolicy after the node is
            // created or reused.
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(spacing, horizontalAlignment, $composer, 6);
            // The key hash, the local map and the materialized modifier are captured before
            // startReusableNode, so they belong to this call position and are then written onto
            // the node it opens.
            int currentCompositeKeyHash = $composer.compoundKeyHash;
            ComposerRef currentCompositionLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier materialized = ColorHelpers.materialize($composer, settingsModifier);
            ComposeNodes.instance.getClass();
            LocalProviderDefault factory = ComposeNodeSetters.factory;
            // Opens the outer column node. Each startReusableNode is paired with one
            // endGroup(true); the outer column only closes at the last endGroup of this branch,
            // after the row and selector nodes nested inside it.
            $composer.startReusableNode();
            // On first composition a new node is built from the factory; on later passes the node
            // already at this position is reused and only its properties are written again.
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, columnMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeSetters.setLocalMap;
            UiHelpers.updateIfChanged($composer, setLocalMap, currentCompositionLocalMap);
            NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
            // The key hash is written only when the node is new or the remembered hash differs
            // from the current one; otherwise the stored hash is left in place.
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), currentCompositeKeyHash)) {
                Checks.setCompositeKeyHash(currentCompositeKeyHash, $composer, currentCompositeKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            UiHelpers.updateIfChanged($composer, setModifier, materialized);
            ColorPalette titleWeight = ColorPalette.title;
            // Section title in the secondary text color at 11sp with 0.4 letter spacing; the
            // trailing int arguments are fixed flag values for the text call.
            TextFunctions.text(KeyCodeLookup.stringResource(R.string.settings_section_appearance, $composer), null, p.textSecondary, KeyCodeLookup.sp(11), titleWeight, KeyCodeLookup.spDecimal(0.4), null, 0L, 0, false, 0, 0, null, $composer, 12782592, 0, 130898);
            ComposeModifier rowModifier = fullWidth;
            SpacingDp rowSpacing = new SpacingDp(12.0F);
            VerticalAlign centerVertically = Alignments.centerVertically;
            // Row holding the text column and the switch, 12f apart and centered vertically.
            RowPolicy rowMeasurePolicy = RowLayout.measurePolicy(rowSpacing, centerVertically, $composer, 54);
            int rowKeyHash = $composer.compoundKeyHash;
            ComposerRef rowLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier rowMaterialized = ColorHelpers.materialize($composer, rowModifier);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, rowMeasurePolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, rowLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), rowKeyHash)) {
                Checks.setCompositeKeyHash(rowKeyHash, $composer, rowKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, rowMaterialized);
            // Only the text column gets weight 1f in this row; the switch is added without a
            // weight.
            ComposeModifier weight = WeightModifier.weight(1.0F);
            ColumnPolicy textColumnPolicy = ColumnLayout.measurePolicy(new SpacingDp(3.0F), horizontalAlignment, $composer, 6);
            int textColumnKeyHash = $composer.compoundKeyHash;
            ComposerRef textColumnLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier textColumnMaterialized = ColorHelpers.materialize($composer, weight);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, textColumnPolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, textColumnLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), textColumnKeyHash)) {
                Checks.setCompositeKeyHash(textColumnKeyHash, $composer, textColumnKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, textColumnMaterialized);
            String darkModeTitle = KeyCodeLookup.stringResource(R.string.settings_dark_mode_title, $composer);
            long titleColor = p.textPrimary;
            long titleSize = KeyCodeLookup.sp(14);
            TextFunctions.text(darkModeTitle, null, titleColor, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, $composer, 199680, 0, 131026);
            long descriptionColor = p.textSecondary;
            long descriptionSize = KeyCodeLookup.sp(12);
            TextFunctions.text(KeyCodeLookup.stringResource(R.string.settings_dark_mode_desc, $composer), null, descriptionColor, descriptionSize, null, 0L, null, KeyCodeLookup.spDecimal(16.5), 0, false, 0, 0, null, $composer, 3072, 6, 130034);
            // Closes the text column node; the endGroup(true) after the switch then closes the
            // row.
            $composer.endGroup(true);
            long thumbColor = p.switchThumb;
            long accent = p.accent;
            long secondaryText = p.textSecondary;
            long subtleAccent = p.subtleAccent;
            long switchBorder = p.border;
            // Switch colors are built from five palette entries: thumb, accent, secondary text,
            // subtle accent and border.
            ToggleColors switchColors = OffsetFactory.toggleColors(thumbColor, accent, secondaryText, subtleAccent, switchBorder, $composer);
            ComposeModifier toggleModifier = withTestTag(EmptyModifier.instance, "btn_theme_toggle");
            // The switch takes isDarkTheme as its state and onToggleTheme as its callback. $dirty
            // & 126 keeps bits 1 to 6, which are exactly the change bits of those two parameters,
            // so the switch can skip as well when neither changed.
            androidx.compose.material3.a.a(isDarkTheme, onToggleTheme, toggleModifier, false, switchColors, $composer, $dirty & 126);
            $composer.endGroup(true);
            long card = p.controlBackground;
            ComposeModifier col = androidx.compose.foundation.layout.c.c(fullWidth, 36.0F);
            ComposeModifier colClipped = ModifierUtils.clip(col, SizeFactory.of(10.0F));
            ComposeModifier colBackground = androidx.compose.foundation.a.a(colClipped, card, shape);
            ComposeModifier outer = ModifierUtils.border(colBackground, 1.0F, border, SizeFactory.of(10.0F));
            ComposeModifier selectorModifier = androidx.compose.foundation.layout.b.c(outer, 3.0F);
            // Selector row: two equal-weight buttons 3f apart, aligned to the top.
            RowPolicy row = RowLayout.measurePolicy(new SpacingDp(3.0F), Alignments.top, $composer, 6);
            int selectorKeyHash = $composer.compoundKeyHash;
            ComposerRef selectorLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier selectorMaterialized = ColorHelpers.materialize($composer, selectorModifier);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, row);
            UiHelpers.updateIfChanged($composer, setLocalMap, selectorLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), selectorKeyHash)) {
                Checks.setCompositeKeyHash(selectorKeyHash, $composer, selectorKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, selectorMaterialized);
            String lightLabel = KeyCodeLookup.stringResource(R.string.settings_theme_light, $composer);
            // The light button is selected exactly when the dark theme is off, so one of the two
            // buttons is always highlighted.
            boolean selected = !isDarkTheme;
            // ($dirty & 112) == 32 holds only when onToggleTheme was reported as changed; then the
            // cached handler wraps the old callback and must be rebuilt.
            boolean lightCallbackChanged = ($dirty & 112) == 32;
            // rememberedValue reads the next slot in order, so the light and dark handlers occupy
            // consecutive slots; their order relative to other remembered values in this function
            // must stay fixed.
            Object it = $composer.rememberedValue();
            if (lightCallbackChanged || it == SlotDefaults.empty) {
                // Handler wrapping onToggleTheme with byte 6; the dark button uses byte 2, so the
                // two buttons get different variants of the same handler class.
                it = new ColorClickHandler(onToggleTheme, (byte) 6);
                $composer.updateRememberedValue(it);
            }
            ActionCallback onLightClick = (ActionCallback) it;
            ComposeModifier lightWeight = WeightModifier.weight(1.0F);
            FillElement fillHeight = androidx.compose.foundation.layout.c.b;
            // Both buttons get the same chain, weight(1f) then fillHeight, and a distinct test
            // tag.
            ComposeModifier lightModifier = withTestTag(lightWeight.then(fillHeight), "btn_theme_light");
            // Passes 0 for $changed because selected is computed here from isDarkTheme, so
            // ThemeOption runs its own comparisons for every argument.
            ThemeOption(lightLabel, R.drawable.ic_light_mode, selected, onLightClick, lightModifier, $composer, 0);
            String darkLabel = KeyCodeLookup.stringResource(R.string.settings_theme_dark, $composer);
            boolean darkCallbackChanged = ($dirty & 112) == 32;
            Object it_0 = $composer.rememberedValue();
            if (darkCallbackChanged || it_0 == SlotDefaults.empty) {
                it_0 = new ColorClickHandler(onToggleTheme, (byte) 2);
                $composer.updateRememberedValue(it_0);
            }
            ActionCallback onDarkClick = (ActionCallback) it_0;
            ComposeModifier darkWeight = WeightModifier.weight(1.0F);
            ComposeModifier darkModifier = withTestTag(darkWeight.then(fillHeight), "btn_theme_dark");
            // ($dirty << 6) & 896 moves isDarkTheme's bits 1 to 3 to bits 7 to 9, the slot of
            // ThemeOption's third parameter, selected. Example: isDarkTheme unchanged gives 2 << 6
            // = 128, inside 896, so ThemeOption knows selected is unchanged without comparing it.
            ThemeOption(darkLabel, R.drawable.ic_dark_mode, isDarkTheme, onDarkClick, darkModifier, $composer, ($dirty << 6) & 896);
            // Closes the selector row; the next endGroup closes the outer column opened at the top
            // of this branch.
            $composer.endGroup(true);
            $composer.endGroup(true);
        }
        // endRestartGroup returns null when this group cannot be restarted on its own; otherwise
        // the block set below runs AppearanceSection again with the same arguments and the
        // original $changed, not $dirty.
        RestartScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // SectionBlock is shared with MapColorsSection; the byte differs between the two uses,
            // 0 here and 1 there.
            scopeUpdateScope.block = new SectionBlock(isDarkTheme, onToggleTheme, $changed, (byte) 0);
        }
    }

    /**
     * Chip-style option used by the hop-mode selector. When selected it gets the selectedContainer
     * color, an accent border and 1f for the value passed with it; when not selected it gets
     * UNSPECIFIED, no border and 0f. Unlike ThemeOption it takes no icon.
     */
    public static final void SelectionOption(String label, boolean selected, ActionCallback onClick, ComposeModifier modifier, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(-1412492781);
        // Four parameters at three bits each: label 4/2, selected 32/16, onClick 256/128, modifier
        // 2048/1024. Label and modifier are compared with changedObject, and onClick by instance.
        int $dirty = $changed | ($composer.changedObject(label) ? 4 : 2) | ($composer.changed(selected) ? 32 : 16) | ($composer.changedInstance(onClick) ? 256 : 128) | ($composer.changedObject(modifier) ? 2048 : 1024);
        // 1171 selects bit 0 and each parameter's 'same' bit; the target 1170 = 2 + 16 + 128 +
        // 1024 means all four arguments are unchanged.
        if (($dirty & 1171) == 1170 && $composer.canSkip()) {
            $composer.skipToGroupEnd();
        } else {
            IconPalette p = (IconPalette) $composer.consume(IconPaletteLocals.localPalette);
            RoundedShape shape = SizeFactory.of(8.0F);
            long containerColor = selected ? p.selectedContainer : IconColors.UNSPECIFIED;
            StrokeStyle border = null;
            if (selected) border = ThemeDefaults.borderStroke(p.accent);
            // This value is 0f in exactly the cases where border stays null, and 1f when the
            // accent border is set.
            float brush = selected ? 1.0F : 0.0F;
            // $dirty >> 6 & 126 shifts onClick's bits 7 to 9 and modifier's bits 10 to 12 down to
            // bits 1 to 6, the positions of the chip's first two parameters. Example: both
            // unchanged gives (128 | 1024) >> 6 = 2 | 16 = 18.
            ChipFunctions.chip(onClick, modifier, false, shape, containerColor, 0L, brush, border, null, ThemeDefaults.composableLambda(-1440429912, new OptionContent(selected, p, label), $composer), $composer, $dirty >> 6 & 126, 612);
        }
        RestartScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new OptionBlock(label, selected, onClick, modifier, $changed);
        }
    }

    /**
     * Renders the map-color card: a title, a row with the multi-color texts and a switch bound to
     * multiColorEnabled, then a preview that shows either one dot per palette color or the single
     * dot. The switch reports through onToggleMultiColor; the preview depends only on
     * multiColorEnabled.
     */
    public static final void MapColorsSection(boolean multiColorEnabled, ArgCallback onToggleMultiColor, UiComposer $composer, int $changed) {
        CornerShape shape = ThemeDefaults.rectangleShape;
        $composer.startRestartGroup(-1407269152);
        // Same two-parameter bit layout as AppearanceSection: 4/2 for the flag, 32/16 for the
        // callback, with the 19/18 mask deciding the skip.
        int $dirty = $changed | ($composer.changed(multiColorEnabled) ? 4 : 2) | ($composer.changedInstance(onToggleMultiColor) ? 32 : 16);
        if (($dirty & 19) == 18 && $composer.canSkip()) {
            $composer.skipToGroupEnd();
        } else {
            IconPalette p = (IconPalette) $composer.consume(IconPaletteLocals.localPalette);
            FillElement fullWidth = androidx.compose.foundation.layout.c.a;
            ComposeModifier clipped = ModifierUtils.clip(fullWidth, SizeFactory.of(14.0F));
            long background = p.sectionBackground;
            long border = p.border;
            // Card modifier built as in AppearanceSection: the 14f corner size goes to both clip
            // and border, and 14f is passed once more at the outermost call of the chain.
            ComposeModifier sectionModifier = androidx.compose.foundation.layout.b.c(ModifierUtils.border(androidx.compose.foundation.a.a(clipped, background, shape), 1.0F, border,
                    SizeFactory.of(14.0F)), 14.0F);
            SpacingDp spacing = new SpacingDp(10.0F);
            HorizontalAlign horizontalAlignment = Alignments.start;
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(spacing, horizontalAlignment, $composer, 6);
            int currentCompositeKeyHash = $composer.compoundKeyHash;
            ComposerRef currentCompositionLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier materialized = ColorHelpers.materialize($composer, sectionModifier);
            ComposeNodes.instance.getClass();
            LocalProviderDefault factory = ComposeNodeSetters.factory;
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, columnMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeSetters.setLocalMap;
            UiHelpers.updateIfChanged($composer, setLocalMap, currentCompositionLocalMap);
            NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), currentCompositeKeyHash)) {
                Checks.setCompositeKeyHash(currentCompositeKeyHash, $composer, currentCompositeKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            UiHelpers.updateIfChanged($composer, setModifier, materialized);
            String sectionTitle = KeyCodeLookup.stringResource(R.string.settings_section_map_colors, $composer);
            long secondaryText = p.textSecondary;
            long sectionTitleSize = KeyCodeLookup.sp(11);
            ColorPalette titleWeight = ColorPalette.title;
            TextFunctions.text(sectionTitle, null, secondaryText, sectionTitleSize, titleWeight, KeyCodeLookup.spDecimal(0.4), null, 0L, 0, false, 0, 0, null, $composer, 12782592, 0, 130898);
            VerticalAlign centerVertically = Alignments.centerVertically;
            RowPolicy rowMeasurePolicy = RowLayout.measurePolicy(new SpacingDp(12.0F), centerVertically, $composer, 54);
            int rowKeyHash = $composer.compoundKeyHash;
            ComposerRef rowLocalMap = $composer.currentCompositionLocalMap();
            // The row takes fullWidth directly, with no clip or border of its own.
            ComposeModifier rowMaterialized = ColorHelpers.materialize($composer, fullWidth);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, rowMeasurePolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, rowLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), rowKeyHash)) {
                Checks.setCompositeKeyHash(rowKeyHash, $composer, rowKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, rowMaterialized);
            ComposeModifier weight = WeightModifier.weight(1.0F);
            ColumnPolicy textColumnPolicy = ColumnLayout.measurePolicy(new SpacingDp(3.0F), horizontalAlignment, $composer, 6);
            int textColumnKeyHash = $composer.compoundKeyHash;
            ComposerRef textColumnLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier textColumnMaterialized = ColorHelpers.materialize($composer, weight);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, textColumnPolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, textColumnLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), textColumnKeyHash)) {
                Checks.setCompositeKeyHash(textColumnKeyHash, $composer, textColumnKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, textColumnMaterialized);
            TextFunctions.text(KeyCodeLookup.stringResource(R.string.settings_map_multi_color_title, $composer), null, p.textPrimary, KeyCodeLookup.sp(14), titleWeight, 0L, null, 0L, 0, false,
                    0, 0, null, $composer, 199680, 0, 131026);
            TextFunctions.text(KeyCodeLookup.stringResource(R.string.settings_map_multi_color_desc, $composer), null, p.textSecondary, KeyCodeLookup.sp(12), null, 0L, null,
                    KeyCodeLookup.spDecimal(16.5), 0, false, 0, 0, null, $composer, 3072, 6, 130034);
            // Closes the text column; the endGroup after the switch closes the row.
            $composer.endGroup(true);
            ToggleColors switchColors = OffsetFactory.toggleColors(p.switchThumb, p.accent, p.textSecondary, p.subtleAccent, p.border, $composer);
            // $dirty & 126 forwards both parameters' change bits to the switch, as in
            // AppearanceSection.
            androidx.compose.material3.a.a(multiColorEnabled, onToggleMultiColor, withTestTag(EmptyModifier.instance, "switch_map_multi_color"), false, switchColors, $composer, $dirty & 126);
            $composer.endGroup(true);
            // Preview container: 999f goes to both clip and border so their outlines match, the
            // fill is selectedContainer, and the border uses the same palette color as the card's.
            ComposeModifier previewModifier = androidx.compose.foundation.layout.b.d(ModifierUtils.border(androidx.compose.foundation.a.a(ModifierUtils.clip(EmptyModifier.instance,
                    SizeFactory.of(999.0F)), p.selectedContainer, shape), 1.0F, border, SizeFactory.of(999.0F)), 10.0F, 5.0F);
            RowPolicy previewPolicy = RowLayout.measurePolicy(new SpacingDp(6.0F), centerVertically, $composer, 54);
            int previewKeyHash = $composer.compoundKeyHash;
            ComposerRef previewLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier previewMaterialized = ColorHelpers.materialize($composer, previewModifier);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, previewPolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, previewLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), previewKeyHash)) {
                Checks.setCompositeKeyHash(previewKeyHash, $composer, previewKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, previewMaterialized);
            // The two branches open replace groups with different keys, so when multiColorEnabled
            // flips, the old branch's content is replaced rather than having its slots reused by
            // the other branch.
            if (multiColorEnabled) {
                $composer.startReplaceGroup(62134573);
                // This inner group wraps only the loop and is closed by the first endGroup(false)
                // below; the second one closes the outer branch group.
                $composer.startReplaceGroup(2005308);
                // One dot per palette color
                Iterator iterator = mapColorPalette.iterator();
                // Emits one 8f circle box per palette entry in list order, so the five-entry
                // palette draws five dots; an empty list would draw no dots, only the label.
                while (iterator.hasNext()) {
                    long color = ((IconColors) iterator.next()).value;
                    BoxLayout.box(androidx.compose.foundation.a.a(ModifierUtils.clip(androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 8.0F), SizeFactory.circle),
                            color, shape), $composer, 0);
                }
                $composer.endGroup(false);
                TextFunctions.text(KeyCodeLookup.stringResource(R.string.settings_map_preview_multi, $composer), null, p.textPrimary, KeyCodeLookup.spDecimal(11.5), ColorPalette.label, 0L, null, 0L, 0,
                        false, 0, 0, null, $composer, 199680, 0, 131026);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(62713095);
                // Single dot drawn from singleMapColor with the same size and circle clip as the
                // multi-color dots, so the preview keeps its shape when toggled.
                BoxLayout.box(androidx.compose.foundation.a.a(ModifierUtils.clip(androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 8.0F), SizeFactory.circle),
                        singleMapColor, shape), $composer, 0);
                TextFunctions.text(KeyCodeLookup.stringResource(R.string.settings_map_preview_single, $composer), null, p.textPrimary, KeyCodeLookup.spDecimal(11.5), ColorPalette.label, 0L, null, 0L, 0,
                        false, 0, 0, null, $composer, 199680, 0, 131026);
                $composer.endGroup(false);
            }
            // Closes the preview row; the next endGroup closes the card column.
            $composer.endGroup(true);
            $composer.endGroup(true);
        }
        RestartScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Same SectionBlock class as in AppearanceSection, with byte 1 and this function's
            // arguments.
            scopeUpdateScope.block = new SectionBlock(multiColorEnabled, onToggleMultiColor, $changed, (byte) 1);
        }
    }

    /**
     * Renders the hop-mode card: a header with icon and section title, the mode title, a three-way
     * selector and a description for the selected mode. Each option gets its own cached handler
     * around onHopModeChanged, and selectedHopMode sets both the highlight and the description
     * text.
     */
    public static final void MapHopsSection(HopMode selectedHopMode, ArgCallback onHopModeChanged, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(-465900417);
        // The mode is compared through its ordinal with changedInt, so passing the same constant
        // again counts as unchanged.
        int $dirty = $changed | ($composer.changedInt(selectedHopMode.ordinal()) ? 4 : 2) | ($composer.changedInstance(onHopModeChanged) ? 32 : 16);
        if (($dirty & 19) == 18 && $composer.canSkip()) {
            $composer.skipToGroupEnd();
        } else {
            IconPalette p = (IconPalette) $composer.consume(IconPaletteLocals.localPalette);
            FillElement fullWidth = androidx.compose.foundation.layout.c.a;
            ComposeModifier clipped = ModifierUtils.clip(fullWidth, SizeFactory.of(14.0F));
            long background = p.sectionBackground;
            long border = p.border;
            CornerShape shape = ThemeDefaults.rectangleShape;
            ComposeModifier withBackground = androidx.compose.foundation.a.a(clipped, background, shape);
            ComposeModifier withBorder = ModifierUtils.border(withBackground, 1.0F, border, SizeFactory.of(14.0F));
            ComposeModifier sectionModifier = androidx.compose.foundation.layout.b.c(withBorder, 14.0F);
            ColumnPolicy columnMeasurePolicy = ColumnLayout.measurePolicy(new SpacingDp(10.0F), Alignments.start, $composer, 6);
            int currentCompositeKeyHash = $composer.compoundKeyHash;
            ComposerRef currentCompositionLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier materialized = ColorHelpers.materialize($composer, sectionModifier);
            ComposeNodes.instance.getClass();
            LocalProviderDefault factory = ComposeNodeSetters.factory;
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, columnMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeSetters.setLocalMap;
            UiHelpers.updateIfChanged($composer, setLocalMap, currentCompositionLocalMap);
            NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), currentCompositeKeyHash)) {
                Checks.setCompositeKeyHash(currentCompositeKeyHash, $composer, currentCompositeKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            UiHelpers.updateIfChanged($composer, setModifier, materialized);
            VerticalAlign centerVertically = Alignments.centerVertically;
            // Header row with a 13f icon and the section title, 6f apart and centered vertically;
            // it is closed by the endGroup right after the title.
            RowPolicy headerRowPolicy = RowLayout.measurePolicy(new SpacingDp(6.0F), centerVertically, $composer, 54);
            int headerKeyHash = $composer.compoundKeyHash;
            ComposerRef headerLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier headerMaterialized = ColorHelpers.materialize($composer, EmptyModifier.instance);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, headerRowPolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, headerLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), headerKeyHash)) {
                Checks.setCompositeKeyHash(headerKeyHash, $composer, headerKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, headerMaterialized);
            ImageSource nodesIcon = OffsetFactory.iconPainter(R.drawable.ic_nodes_dark, 0, $composer);
            long iconTint = p.secondaryIconTint;
            IconFunctions.icon(nodesIcon, null, androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 13.0F), iconTint, $composer, 432, 0);
            String sectionTitle = KeyCodeLookup.stringResource(R.string.settings_section_map_hops, $composer);
            long secondaryText = p.textSecondary;
            long sectionTitleSize = KeyCodeLookup.sp(11);
            ColorPalette titleWeight = ColorPalette.title;
            long letterSpacing = KeyCodeLookup.spDecimal(0.4);
            TextFunctions.text(sectionTitle, null, secondaryText, sectionTitleSize, titleWeight, letterSpacing, null, 0L, 0, false, 0, 0, null, $composer, 12782592, 0, 130898);
            $composer.endGroup(true);
            // The mode title sits directly in the column, between the header row and the selector.
            TextFunctions.text(KeyCodeLookup.stringResource(R.string.settings_map_hops_title, $composer), null, p.textPrimary, KeyCodeLookup.sp(14), titleWeight, 0L, null, 0L, 0, false, 0, 0,
                    null, $composer, 199680, 0, 131026);
            ComposeModifier selectorModifier = androidx.compose.foundation.layout.b.c(ModifierUtils.border(androidx.compose.foundation.a.a(ModifierUtils.clip(androidx.compose.foundation.layout.c.c(fullWidth,
                    36.0F), SizeFactory.of(10.0F)), p.controlBackground, shape), 1.0F, border, SizeFactory.of(10.0F)), 3.0F);
            RowPolicy selectorPolicy = RowLayout.measurePolicy(new SpacingDp(3.0F), Alignments.top, $composer, 6);
            int selectorKeyHash = $composer.compoundKeyHash;
            ComposerRef selectorLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier selectorMaterialized = ColorHelpers.materialize($composer, selectorModifier);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, selectorPolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, selectorLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), selectorKeyHash)) {
                Checks.setCompositeKeyHash(selectorKeyHash, $composer, selectorKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, selectorMaterialized);
            String directLabel = KeyCodeLookup.stringResource(R.string.settings_map_hops_direct, $composer);
            // At most one option is highlighted, since selectedHopMode equals one constant at a
            // time.
            boolean directSelected = selectedHopMode == HopMode.DIRECT;
            // callbackBits is computed once and reused for all three handlers; a value of 32 means
            // onHopModeChanged changed, so every cached handler is rebuilt.
            int callbackBits = $dirty & 112;
            boolean directCallbackChanged = callbackBits == 32;
            Object directClick = $composer.rememberedValue();
            if (directCallbackChanged || directClick == SlotDefaults.empty) {
                // Handler with byte 3; the app and router options use 4 and 5, so each option gets
                // its own variant wrapping the same callback.
                directClick = new ColorClickHandler(onHopModeChanged, (byte) 3);
                $composer.updateRememberedValue(directClick);
            }
            ActionCallback onDirectClick = (ActionCallback) directClick;
            ComposeModifier directWeight = WeightModifier.weight(1.0F);
            FillElement fillHeight = androidx.compose.foundation.layout.c.b;
            // Passes 0 for $changed because the selected flag is computed here, so SelectionOption
            // compares each argument itself.
            SelectionOption(directLabel, directSelected, onDirectClick, withTestTag(directWeight.then(fillHeight), "hop_mode_direct"), $composer, 0);
            String appLabel = KeyCodeLookup.stringResource(R.string.settings_map_hops_app, $composer);
            boolean appSelected = selectedHopMode == HopMode.CHAINED_APP_HOPS;
            boolean appCallbackChanged = callbackBits == 32;
            Object appClick = $composer.rememberedValue();
            if (appCallbackChanged || appClick == SlotDefaults.empty) {
                appClick = new ColorClickHandler(onHopModeChanged, (byte) 4);
                $composer.updateRememberedValue(appClick);
            }
            SelectionOption(appLabel, appSelected, (ActionCallback) appClick, withTestTag(WeightModifier.weight(1.0F).then(fillHeight), "hop_mode_app"), $composer, 0);
            String routerLabel = KeyCodeLookup.stringResource(R.string.settings_map_hops_router, $composer);
            boolean routerSelected = selectedHopMode == HopMode.ROUTER_TRACEROUTE_HOPS;
            boolean routerCallbackChanged = callbackBits == 32;
            // The third consecutive slot read in this function; the three handler slots must stay
            // in this order.
            Object routerClick = $composer.rememberedValue();
            if (routerCallbackChanged || routerClick == SlotDefaults.empty) {
                routerClick = new ColorClickHandler(onHopModeChanged, (byte) 5);
                $composer.updateRememberedValue(routerClick);
            }
            SelectionOption(routerLabel, routerSelected, (ActionCallback) routerClick, withTestTag(WeightModifier.weight(1.0F).then(fillHeight), "hop_mode_router"), $composer, 0);
            // Closes the selector row; the description below goes back into the column.
            $composer.endGroup(true);
            // Chooses the description by ordinal: 0 gives the direct text, 1 the app text, 2 the
            // router text; any other ordinal calls Errors.noWhenBranchMatched and returns.
            int ordinal = selectedHopMode.ordinal();
            int descriptionRes;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        Errors.noWhenBranchMatched();
                        return;
                    }
                    descriptionRes = R.string.settings_map_hops_desc_router;
                } else {
                    descriptionRes = R.string.settings_map_hops_desc_app;
                }
            } else {
                descriptionRes = R.string.settings_map_hops_desc_direct;
            }
            TextFunctions.text(KeyCodeLookup.stringResource(descriptionRes, $composer), null, p.textSecondary, KeyCodeLookup.sp(12), null, 0L, null, KeyCodeLookup.spDecimal(16.5), 0, false, 0, 0, null, $composer, 3072,
                    6, 130034);
            $composer.endGroup(true);
        }
        RestartScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // RestartBlock takes byte 7, the original $changed and both arguments, so a restart
            // redraws the card with the same mode and callback.
            scopeUpdateScope.block = new RestartBlock((byte) 7, $changed, selectedHopMode, onHopModeChanged);
        }
    }

    /**
     * Renders the sheet header row: a bordered gear icon box, a 10f gap element, the title and a
     * close icon button that calls onClose. With a single parameter, only bits 0 to 3 of $dirty
     * are used.
     */
    public static final void SettingsHeader(ActionCallback onClose, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(-1864863595);
        int $dirty = $changed | ($composer.changedInstance(onClose) ? 4 : 2);
        // 3 masks bit 0 and onClose's 'same' bit; a result of 2 means onClose is unchanged and
        // nothing forces a run.
        if (($dirty & 3) == 2 && $composer.canSkip()) {
            $composer.skipToGroupEnd();
        } else {
            IconPalette p = (IconPalette) $composer.consume(IconPaletteLocals.localPalette);
            FillElement fullWidth = androidx.compose.foundation.layout.c.a;
            long background = p.sectionBackground;
            long iconBackground = p.controlBackground;
            long border = p.border;
            CornerShape shape = ThemeDefaults.rectangleShape;
            ComposeModifier headerModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.a.a(fullWidth, background, shape), 16.0F, 10.0F);
            VerticalAlign centerVertically = Alignments.centerVertically;
            // Uses CommonUtils.defaultRowArrangement instead of fixed spacing; the gap after the
            // icon box comes from the separate 10f element emitted after it.
            RowPolicy rowMeasurePolicy = RowLayout.measurePolicy(CommonUtils.defaultRowArrangement, centerVertically, $composer, 48);
            int currentCompositeKeyHash = $composer.compoundKeyHash;
            ComposerRef currentCompositionLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier materialized = ColorHelpers.materialize($composer, headerModifier);
            ComposeNodes.instance.getClass();
            LocalProviderDefault factory = ComposeNodeSetters.factory;
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, rowMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeSetters.setLocalMap;
            UiHelpers.updateIfChanged($composer, setLocalMap, currentCompositionLocalMap);
            NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), currentCompositeKeyHash)) {
                Checks.setCompositeKeyHash(currentCompositeKeyHash, $composer, currentCompositeKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            UiHelpers.updateIfChanged($composer, setModifier, materialized);
            // The icon box and the close button share the same chain: 32f passed first, 9f given
            // to both clip and border, and the controlBackground fill.
            ComposeModifier iconBoxModifier = ModifierUtils.border(androidx.compose.foundation.a.a(ModifierUtils.clip(androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 32.0F),
                    SizeFactory.of(9.0F)), iconBackground, shape), 1.0F, border, SizeFactory.of(9.0F));
            // The box centers its single child, the 17f gear icon tinted with iconTint.
            BoxPolicy boxPolicy = BoxLayout.measurePolicy(Alignments.center, false);
            int boxKeyHash = $composer.compoundKeyHash;
            ComposerRef boxLocalMap = $composer.currentCompositionLocalMap();
            ComposeModifier boxMaterialized = ColorHelpers.materialize($composer, iconBoxModifier);
            $composer.startReusableNode();
            if ($composer.inserting) $composer.createNode(factory);
            else $composer.useNode();
            UiHelpers.updateIfChanged($composer, setMeasurePolicy, boxPolicy);
            UiHelpers.updateIfChanged($composer, setLocalMap, boxLocalMap);
            if ($composer.inserting || !ModifierUtils.areEqual($composer.rememberedValue(), boxKeyHash)) {
                Checks.setCompositeKeyHash(boxKeyHash, $composer, boxKeyHash, setKeyHash);
            }
            UiHelpers.updateIfChanged($composer, setModifier, boxMaterialized);
            ImageSource gearIcon = OffsetFactory.iconPainter(R.drawable.ic_settings_gear, 0, $composer);
            long iconTint = p.iconTint;
            IconFunctions.icon(gearIcon, null, androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 17.0F), iconTint, $composer, 432, 0);
            // Closes the icon box node; the row itself stays open until the final endGroup.
            $composer.endGroup(true);
            SpacerFunctions.renderColumnContainer($composer, androidx.compose.foundation.layout.c.g(EmptyModifier.instance, 10.0F));
            String title = KeyCodeLookup.stringResource(R.string.settings_title, $composer);
            long titleColor = p.textPrimary;
            long titleSize = KeyCodeLookup.sp(16);
            ColorPalette titleWeight = ColorPalette.title;
            // Only the title carries weight 1f in this row.
            TextFunctions.text(title, WeightModifier.weight(1.0F), titleColor, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, $composer, 199680, 0, 131024);
            String closeDescription = KeyCodeLookup.stringResource(R.string.cd_close_settings, $composer);
            ComposeModifier closeModifier = ModifierUtils.border(androidx.compose.foundation.a.a(ModifierUtils.clip(androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 32.0F),
                    SizeFactory.of(9.0F)), iconBackground, shape), 1.0F, border, SizeFactory.of(9.0F));
            // The semantics block is cached and rebuilt only when closeDescription differs from
            // the value of the last composition, or on first composition.
            boolean descriptionChanged = $composer.changedObject(closeDescription);
            Object semanticsBlock = $composer.rememberedValue();
            if (descriptionChanged || semanticsBlock == SlotDefaults.empty) {
                semanticsBlock = new DescriptionSemantics(closeDescription, (byte) 2);
                $composer.updateRememberedValue(semanticsBlock);
            }
            // The semantics block is applied before the test tag. $dirty & 14 forwards onClose's
            // bits 1 to 3 as the button's first parameter, ORed with the constant 196608.
            ButtonFunctions.iconButton(onClose, withTestTag(SemanticsModifier.semantics(closeModifier, false, (ArgCallback) semanticsBlock), "btn_close_settings"), false, null,
                    ThemeDefaults.composableLambda(2041155060, new HeaderContent(p, (byte) 7), $composer), $composer, $dirty & 14 | 196608);
            $composer.endGroup(true);
        }
        RestartScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // HeaderBlock runs the header again with the same onClose and the original $changed.
            scopeUpdateScope.block = new HeaderBlock(onClose, $changed, (byte) 3);
        }
    }

    /**
     * Top-level entry: shows a bottom sheet whose body lambda, SheetContent, receives every value
     * and callback, and whose dismissal goes to onDismiss. The values are passed through unchanged
     * and nothing is stored here.
     */
    public static final void SettingsBottomSheet(boolean isDarkTheme, HopMode selectedHopMode, boolean showMapColors, ArgCallback onToggleTheme, ArgCallback onHopModeChanged, ArgCallback onToggleMapColors, ActionCallback onDismiss, UiComposer $composer, int $changed) {
        // getClass() on a reference parameter throws NullPointerException when it is null, so a
        // null argument fails here, before any group is opened; isDarkTheme and showMapColors are
        // primitives and need no such check.
        selectedHopMode.getClass();
        onToggleTheme.getClass();
        onHopModeChanged.getClass();
        onToggleMapColors.getClass();
        onDismiss.getClass();
        $composer.startRestartGroup(1853354143);
        // Three bits per parameter: flag 4/2, hop mode 32/16 by ordinal, showMapColors 256/128,
        // onToggleTheme 2048/1024, then onHopModeChanged 16384/8192 and onToggleMapColors
        // 131072/65536 below.
        int $dirty = ($composer.changed(isDarkTheme) ? 4 : 2) | $changed | ($composer.changedInt(selectedHopMode.ordinal()) ? 32 : 16) | ($composer.changed(showMapColors) ? 256 : 128)
                | ($composer.changedInstance(onToggleTheme) ? 2048 : 1024);
        // onHopModeChanged is compared only when the caller left its bits empty (24576 = 16384 |
        // 8192); if $changed already marks it as changed or same, that is kept without a new
        // comparison.
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changedInstance(onHopModeChanged) ? 16384 : 8192;
        }
        $dirty |= $composer.changedInstance(onToggleMapColors) ? 131072 : 65536;
        // 599186 = 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288, the 'same' bits of all seven
        // parameters. onDismiss is not compared in this function, so its 524288 bit can only come
        // in through $changed.
        if (($dirty & 599187) == 599186 && $composer.canSkip()) {
            $composer.skipToGroupEnd();
        } else {
            IconPalette p = (IconPalette) $composer.consume(IconPaletteLocals.localPalette);
            SheetStateHolder sheetState = SheetFunctions.rememberSheetState(6, 2, $composer);
            long brush = p.selectedContainer;
            long color = p.textPrimary;
            // The ScrimHandler is remembered with no key, so it is built on first composition and
            // the same instance is reused on every later pass.
            Object it = $composer.rememberedValue();
            if (it == SlotDefaults.empty) {
                it = new ScrimHandler((byte) 11);
                $composer.updateRememberedValue(it);
            }
            ArgCallback scrimColor = (ArgCallback) it;
            // The sheet uses selectedContainer and textPrimary from the palette, and the
            // remembered block is applied as semantics before the 'settings_sheet' tag.
            // HeaderContent with byte 8 and SheetContent are wrapped in composable lambdas with
            // fixed keys.
            SheetFunctions.bottomSheet(onDismiss, withTestTag(SemanticsModifier.semantics(EmptyModifier.instance, false, scrimColor), "settings_sheet"), sheetState, 0.0F, null, brush, color, 0L,
                    ThemeDefaults.composableLambda(-1479492766, new HeaderContent(p, (byte) 8), $composer), null, null,
                    ThemeDefaults.composableLambda(-1950920542, new SheetContent(onDismiss, p, isDarkTheme, onToggleTheme, selectedHopMode, onHopModeChanged, showMapColors, onToggleMapColors), $composer), $composer, 805306374, 3480);
        }
        RestartScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // SheetBlock runs the sheet again with all seven arguments and the original $changed.
            scopeUpdateScope.block = new SheetBlock(isDarkTheme, selectedHopMode, showMapColors, onToggleTheme, onHopModeChanged, onToggleMapColors, onDismiss, $changed);
        }
    }

    /**
     * Same chip styling as SelectionOption, with an extra icon resource id; the chip content,
     * ThemeContent, receives the icon, the selected flag, the palette and the label.
     */
    public static final void ThemeOption(String label, int icon, boolean selected, ActionCallback onClick, ComposeModifier modifier, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(1736441779);
        // Five parameters: label 4/2, icon 32/16, selected 256/128, onClick 2048/1024, modifier
        // 16384/8192; the icon id is compared as a plain int.
        int $dirty = $changed | ($composer.changedObject(label) ? 4 : 2) | ($composer.changedInt(icon) ? 32 : 16) | ($composer.changed(selected) ? 256 : 128) | ($composer.changedInstance(onClick) ? 2048 : 1024)
                | ($composer.changedObject(modifier) ? 16384 : 8192);
        // 9362 = 2 + 16 + 128 + 1024 + 8192, the 'same' bits of all five parameters.
        if (($dirty & 9363) == 9362 && $composer.canSkip()) {
            $composer.skipToGroupEnd();
        } else {
            IconPalette p = (IconPalette) $composer.consume(IconPaletteLocals.localPalette);
            RoundedShape shape = SizeFactory.of(8.0F);
            long containerColor = selected ? p.selectedContainer : IconColors.UNSPECIFIED;
            StrokeStyle border = null;
            if (selected) border = ThemeDefaults.borderStroke(p.accent);
            float brush = selected ? 1.0F : 0.0F;
            // $dirty >> 9 & 126 moves onClick's bits 10 to 12 and modifier's bits 13 to 15 down to
            // bits 1 to 6 for the chip. Example: both unchanged gives (1024 | 8192) >> 9 = 2 | 16
            // = 18.
            ChipFunctions.chip(onClick, modifier, false, shape, containerColor, 0L, brush, border, null, ThemeDefaults.composableLambda(658662664, new ThemeContent(icon, selected, p, label, (byte) 1), $composer), $composer, $dirty >> 9 & 126, 612);
        }
        RestartScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new ThemeOptionBlock(label, icon, selected, onClick, modifier, $changed, (byte) 1);
        }
    }

    /**
     * Attaches an id-style tag to a modifier. The sheet, both switches, the theme and hop-mode
     * buttons and the close button are tagged through it; ThemeOption and SelectionOption do not
     * call it and get modifiers their callers have already tagged.
     */
    public static final ComposeModifier withTestTag(ComposeModifier $this$withTestTag, String tag) {
        // The tag is prefixed with the package id; for example, "btn_theme_toggle" becomes
        // "com.draroza:id/btn_theme_toggle".
        String resourceId = "com.draroza:id/".concat(tag);
        // The prefixed string, not the bare tag, is passed on together with the receiver modifier,
        // and that call's result is returned as is.
        return androidx.compose.ui.platform.a.a($this$withTestTag, resourceId);
    }
}
