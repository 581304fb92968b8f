/*
 * Renders one of three composable contents, chosen by the kind byte that each constructor sets.
 * Kind 0 is a centered tile with a circled icon, a small caption, a title and a rounded bar in the
 * text color. Kind 1 hands its fields to SpacerFunctions.renderStatRow. Kind 2 is a finding card
 * with an accent bar, a category chip, a risk badge, a title, a description and a collapsible list
 * of evidence lines. The constructors put differently typed values into the shared data, style and
 * extra fields, and invoke casts them back per kind. Every node or group that invoke opens must be
 * closed by a matching composer end call.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.draroza.R;

import java.util.List;

public final class EvidenceLambda implements ComposableFunction2 {
    /**
     * Chooses the branch in invoke: 0, 1, or any other value for the finding card. It is fixed by
     * whichever constructor ran.
     */
    public final byte kind;
    public final long textColor;
    /**
     * Holds the title String for kind 0, the label String for kind 1 and the Finding for kind 2.
     */
    public final Object data;
    /**
     * Holds an IconPalette for kinds 0 and 2, and for kind 1 the item modifier, which invoke casts
     * to ModifierChain.
     */
    public final Object style;
    public final int iconRes;
    /**
     * Holds the caption String for kind 0, the value String for kind 1 and the MutableValue
     * expansion flag for kind 2.
     */
    public final Object extra;

    /**
     * Kind 2 constructor. expanded is read on every invoke to decide how many evidence lines show,
     * their line limit, the toggle label and the chevron direction.
     */
    public EvidenceLambda(long textColor, Finding finding, IconPalette palette, int iconRes, MutableValue expanded) {
        this.kind = (byte) 2;
        this.textColor = textColor;
        this.data = finding;
        this.style = palette;
        this.iconRes = iconRes;
        this.extra = expanded;
    }

    /**
     * Kind 0 constructor. label becomes the small caption beside the icon, and title becomes the
     * larger text below that row.
     */
    public EvidenceLambda(String title, long textColor, IconPalette palette, String label, int iconRes) {
        this.kind = (byte) 0;
        this.data = title;
        this.textColor = textColor;
        this.style = palette;
        this.extra = label;
        this.iconRes = iconRes;
    }

    /**
     * Kind 1: delegates to SpacerFunctions.renderStatRow.
     */
    public EvidenceLambda(String label, String value, int iconRes, long textColor, UiModifier itemModifier, int changed) {
        this.kind = (byte) 1;
        this.data = label;
        this.extra = value;
        this.iconRes = iconRes;
        this.textColor = textColor;
        this.style = itemModifier;
    }

    /**
     * Called with a Composer and an Integer flags word. Every branch returns EmptyResult.instance
     * after emitting or skipping its content.
     */
    @Override // unnamed.ComposableFunction2
    public final Object invoke(Object composerObj, Object flagsObj) {
        byte kind = this.kind;
        int iconRes = this.iconRes;
        Modifier modifier = Modifier.instance;
        EmptyResult emptyResult = EmptyResult.instance;
        Object extra = this.extra;
        Object style = this.style;
        Object data = this.data;
        switch (kind) {
            case 0: {
                String title = (String) data;
                IconPalette palette = (IconPalette) style;
                String label = (String) extra;
                Composer composer = (Composer) composerObj;
                // When the low two flag bits equal 2 and the composer allows skipping, nothing is
                // emitted and the composer jumps to the group's end, keeping the earlier output.
                if ((((Integer) flagsObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Outer column of the tile: top arrangement with its children centered
                    // horizontally.
                    UiModifier columnModifier = androidx.compose.foundation.layout.b.d(modifier, 6.0f, 8.0f);
                    HorizontalAlign columnAlign = Alignments.centerHorizontally;
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, columnAlign, composer, 48);
                    int columnHash = composer.compoundKeyHash;
                    LocalValues columnLocals = composer.currentLocals();
                    UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
                    UiNode.companion.getClass();
                    NodeFactory factory = UiNodeSetters.constructor;
                    // Every node follows the same steps: start a reusable node, create it only
                    // while inserting and otherwise reuse the existing one, then set its measure
                    // policy, locals, composite key hash and modifier.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
                    NodeSetter setLocals = UiNodeSetters.setLocals;
                    NodeUpdater.set(composer, setLocals, columnLocals);
                    NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
                    // The key hash is written only while inserting or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), columnHash)) {
                        Checks.updateCompositeKeyHash(columnHash, composer, columnHash, setKeyHash);
                    }
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    NodeUpdater.set(composer, setModifier, columnMaterialized);
                    VerticalAlign rowAlign = Alignments.centerVertically;
                    // Row inside the column, with 4 spacing and vertical centering, holding the
                    // icon box and the caption.
                    RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(4.0f), rowAlign, composer, 54);
                    int rowHash = composer.compoundKeyHash;
                    LocalValues rowLocals = composer.currentLocals();
                    UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
                    NodeUpdater.set(composer, setLocals, rowLocals);
                    if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), rowHash)) {
                        Checks.updateCompositeKeyHash(rowHash, composer, rowHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, rowMaterialized);
                    // The icon box is clipped to a circle and filled with palette.iconBackground,
                    // and its center-aligned box policy places the tinted icon in the middle.
                    UiModifier iconCircle = Preconditions.clip(androidx.compose.foundation.layout.c.e(modifier, 18.0f), Shapes.circle);
                    long iconBackground = palette.iconBackground;
                    RectShape rectangle = UiDefaults.rectangle;
                    UiModifier iconBoxModifier = androidx.compose.foundation.a.a(iconCircle, iconBackground, rectangle);
                    MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.center, false);
                    int boxHash = composer.compoundKeyHash;
                    LocalValues boxLocals = composer.currentLocals();
                    UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, iconBoxModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, boxPolicy);
                    NodeUpdater.set(composer, setLocals, boxLocals);
                    if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), boxHash)) {
                        Checks.updateCompositeKeyHash(boxHash, composer, boxHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, boxMaterialized);
                    ImagePainter painter = OffsetFactory.loadPainter(iconRes, 0, composer);
                    long tint = palette.iconTint;
                    IconFunctions.icon(painter, null, androidx.compose.foundation.layout.c.e(modifier, 11.0f), tint, composer, 432, 0);
                    // Closes the icon box. The next end closes the row after the caption, and the
                    // last end in this branch closes the column, giving three ends for three
                    // nodes.
                    composer.end(true);
                    TextFunctions.text(label, null, palette.secondaryText, KeyCodeLookup.spFromInt(10), FontWeights.medium, 0L, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072, 122834);
                    composer.end(true);
                    SpacerFunctions.renderColumnContainer(composer, androidx.compose.foundation.layout.c.c(modifier, 3.0f));
                    // Title style is 15.5 sp bold, and the title is drawn in this lambda's
                    // textColor, the same color that fills the closing bar.
                    TextStyleSpec titleStyle = new TextStyleSpec(0L, KeyCodeLookup.spFromDouble(15.5), FontWeights.bold, 0L, 16777145);
                    long textColor = this.textColor;
                    TextFunctions.text(title, null, textColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 1575984, 55290);
                    SpacerFunctions.renderColumnContainer(composer, androidx.compose.foundation.layout.c.c(modifier, 4.0f));
                    // Bar clipped to a 999 rounded shape and filled with textColor, emitted last
                    // inside the column.
                    BoxLayout.box(androidx.compose.foundation.a.a(Preconditions.clip(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.g(modifier, 20.0f), 2.5f), Shapes.rounded(999.0f)), textColor, rectangle), composer, 0);
                    composer.end(true);
                }
                return emptyResult;
            }
            case 1: {
                String label = (String) data;
                String value = (String) extra;
                ModifierChain itemModifier = (ModifierChain) style;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                int flags = CharClassifier.updateFlags(1);
                // All display values come from the fields stored by the kind 1 constructor.
                SpacerFunctions.renderStatRow(label, value, this.iconRes, this.textColor, itemModifier, composer, flags);
                return emptyResult;
            }
            default: {
                Finding finding = (Finding) data;
                IconPalette palette = (IconPalette) style;
                MutableValue expanded = (MutableValue) extra;
                Composer composer = (Composer) composerObj;
                int flags = (Integer) flagsObj;
                VerticalAlign centerVertically = Alignments.centerVertically;
                VerticalAlign top = Alignments.top;
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The root row aligns its children to the top, so the accent bar and the
                    // content column start at the same edge.
                    FillElement fillWidth = androidx.compose.foundation.layout.c.a;
                    UiModifier rootModifier = androidx.compose.foundation.layout.b.a(fillWidth);
                    HorizontalArrangement start = Arrangements.start;
                    RowMeasurePolicy rootPolicy = RowLayout.rowMeasurePolicy(start, top, composer, 0);
                    int rootHash = composer.compoundKeyHash;
                    LocalValues rootLocals = composer.currentLocals();
                    UiModifier rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier);
                    UiNode.companion.getClass();
                    NodeFactory factory = UiNodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    NodeUpdater.set(composer, setMeasurePolicy, rootPolicy);
                    NodeSetter setLocals = UiNodeSetters.setLocals;
                    NodeUpdater.set(composer, setLocals, rootLocals);
                    NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
                    if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), rootHash)) {
                        Checks.updateCompositeKeyHash(rootHash, composer, rootHash, setKeyHash);
                    }
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    NodeUpdater.set(composer, setModifier, rootMaterialized);
                    // Accent bar along the leading edge
                    UiModifier barModifier = Preconditions.clip(androidx.compose.foundation.layout.c.g(androidx.compose.foundation.layout.b.f(modifier, 10.0f, 0.0f, 10.0f, 4), 4.0f).then(androidx.compose.foundation.layout.c.b), Shapes.rounded(999.0f));
                    RectShape rectangle = UiDefaults.rectangle;
                    BoxLayout.box(androidx.compose.foundation.a.a(barModifier, this.textColor, rectangle), composer, 0);
                    // The content column takes the remaining width through weight 1 and stacks the
                    // header, title, description and evidence with 5 spacing.
                    UiModifier contentModifier = androidx.compose.foundation.layout.b.c(RowScopeModifiers.weight(1.0f), 10.0f);
                    SpacedArrangement contentSpacing = new SpacedArrangement(5.0f);
                    HorizontalAlign startAlign = Alignments.start;
                    ColumnMeasurePolicy contentPolicy = ColumnLayout.columnMeasurePolicy(contentSpacing, startAlign, composer, 6);
                    int contentHash = composer.compoundKeyHash;
                    LocalValues contentLocals = composer.currentLocals();
                    UiModifier contentMaterialized = ModifierMaterializer.materialize(composer, contentModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, contentPolicy);
                    NodeUpdater.set(composer, setLocals, contentLocals);
                    if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), contentHash)) {
                        Checks.updateCompositeKeyHash(contentHash, composer, contentHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, contentMaterialized);
                    // Header row spanning the width: category chip first, then a weighted spacer,
                    // then the risk badge.
                    RowMeasurePolicy headerPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48);
                    int headerHash = composer.compoundKeyHash;
                    LocalValues headerLocals = composer.currentLocals();
                    UiModifier headerMaterialized = ModifierMaterializer.materialize(composer, fillWidth);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, headerPolicy);
                    NodeUpdater.set(composer, setLocals, headerLocals);
                    if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), headerHash)) {
                        Checks.updateCompositeKeyHash(headerHash, composer, headerHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, headerMaterialized);
                    // The chip is clipped to a 999 rounded shape and filled with
                    // palette.chipBackground; its row holds the supplied icon and the category
                    // label with 4 spacing.
                    UiModifier chipModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.a.a(Preconditions.clip(modifier, Shapes.rounded(999.0f)), palette.chipBackground, rectangle), 7.0f, 2.0f);
                    RowMeasurePolicy chipPolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(4.0f), centerVertically, composer, 54);
                    int chipHash = composer.compoundKeyHash;
                    LocalValues chipLocals = composer.currentLocals();
                    UiModifier chipMaterialized = ModifierMaterializer.materialize(composer, chipModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, chipPolicy);
                    NodeUpdater.set(composer, setLocals, chipLocals);
                    if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), chipHash)) {
                        Checks.updateCompositeKeyHash(chipHash, composer, chipHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, chipMaterialized);
                    ImagePainter painter = OffsetFactory.loadPainter(iconRes, 0, composer);
                    long tint = palette.iconTint;
                    IconFunctions.icon(painter, null, androidx.compose.foundation.layout.c.e(modifier, 12.0f), tint, composer, 432, 0);
                    // category and severity must each be 1, 2 or 3. Any other value reaches throw
                    // null, which raises a NullPointerException during composition.
                    int category = finding.category;
                    int risk = finding.severity;
                    String categoryLabel;
                    // Category 1, 2 and 3 map to the three fixed labels; for example, category 2
                    // shows Unnecessary Data.
                    if (category != 1) {
                        if (category != 2) {
                            if (category != 3) {
                                throw null;
                            }
                            categoryLabel = "GDPR & Local Regs";
                        } else {
                            categoryLabel = "Unnecessary Data";
                        }
                    } else {
                        categoryLabel = "Potential PII";
                    }
                    TextFunctions.text(categoryLabel, null, palette.labelText, KeyCodeLookup.spFromDouble(10.5), FontWeights.medium, 0L, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072, 122834);
                    // Closes the chip row. The weighted spacer that follows takes the free width
                    // and pushes the badge to the row's end.
                    composer.end(true);
                    SpacerFunctions.renderColumnContainer(composer, RowScopeModifiers.weight(1.0f));
                    String riskLabel;
                    // Severity maps the same way, so 3 gives High Risk. The badge receives both
                    // the label and the raw number.
                    if (risk != 1) {
                        if (risk != 2) {
                            if (risk != 3) {
                                throw null;
                            }
                            riskLabel = "High Risk";
                        } else {
                            riskLabel = "Moderate Risk";
                        }
                    } else {
                        riskLabel = "Low Risk";
                    }
                    SpacerFunctions.renderSeverityBadge(riskLabel, risk, true, composer, 384);
                    // Closes the header row, so the title and description that follow go straight
                    // into the content column.
                    composer.end(true);
                    // Title is 13.5 sp semi-bold in primaryText; the description follows at 12 sp
                    // in secondaryText with a 16 sp line height.
                    TextFunctions.text(finding.title, null, palette.primaryText, KeyCodeLookup.spFromDouble(13.5), FontWeights.semiBold, 0L, null, 0L, 2, false, 2, 0, null, composer, 199680, 3120, 120786);
                    TextFunctions.text(finding.description, null, palette.secondaryText, KeyCodeLookup.spFromInt(12), null, 0L, null, KeyCodeLookup.spFromInt(16), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                    // getClass throws NullPointerException if samples is null, so showing no
                    // evidence requires an empty list.
                    List list = finding.samples;
                    list.getClass();
                    // The empty and non-empty branches open replace groups with different keys, so
                    // the composer drops one branch's slots when the list switches between empty
                    // and non-empty. Both groups are closed by the end(false) after this if.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(1506593315);
                    } else {
                        composer.startReplaceGroup(1537913142);
                        // Collapsed state shows only the first two evidence lines
                        Iterable shown = !((Boolean) expanded.getValue()).booleanValue() && list.size() > 2
                                ? Lists.take(list, 2) : list;
                        // Evidence box: rounded 10 corners, filled with palette.cardBackground and
                        // bordered 1 wide in palette.border, with the same rounded shape for the
                        // border.
                        UiModifier evidenceModifier = androidx.compose.foundation.layout.b.d(Preconditions.border(androidx.compose.foundation.a.a(Preconditions.clip(fillWidth, Shapes.rounded(10.0f)), palette.cardBackground, rectangle), 1.0f, palette.border, Shapes.rounded(10.0f)), 8.0f, 6.0f);
                        ColumnMeasurePolicy evidencePolicy = ColumnLayout.columnMeasurePolicy(new SpacedArrangement(4.0f), startAlign, composer, 6);
                        int evidenceHash = composer.compoundKeyHash;
                        LocalValues evidenceLocals = composer.currentLocals();
                        UiModifier evidenceMaterialized = ModifierMaterializer.materialize(composer, evidenceModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, setMeasurePolicy, evidencePolicy);
                        NodeUpdater.set(composer, setLocals, evidenceLocals);
                        if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), evidenceHash)) {
                            Checks.updateCompositeKeyHash(evidenceHash, composer, evidenceHash, setKeyHash);
                        }
                        NodeUpdater.set(composer, setModifier, evidenceMaterialized);
                        // Wraps the loop so the varying number of line rows stays inside one
                        // group; the end(false) after the loop closes it.
                        composer.startReplaceGroup(816784535);
                        for (String line : (Iterable<String>) shown) {
                            // Each evidence line gets its own row with 5 spacing and top
                            // alignment, which keeps the bullet beside the first text line when
                            // the text wraps.
                            RowMeasurePolicy itemPolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(5.0f), top, composer, 54);
                            int itemHash = composer.compoundKeyHash;
                            LocalValues itemLocals = composer.currentLocals();
                            UiModifier itemMaterialized = ModifierMaterializer.materialize(composer, modifier);
                            UiNode.companion.getClass();
                            NodeFactory itemFactory = UiNodeSetters.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(itemFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(composer, UiNodeSetters.setMeasurePolicy, itemPolicy);
                            NodeUpdater.set(composer, UiNodeSetters.setLocals, itemLocals);
                            NodeSetter itemKeyHash = UiNodeSetters.setCompositeKeyHash;
                            if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), itemHash)) {
                                Checks.updateCompositeKeyHash(itemHash, composer, itemHash, itemKeyHash);
                            }
                            NodeUpdater.set(composer, UiNodeSetters.setModifier, itemMaterialized);
                            // The bullet uses a fixed drawable tinted with palette.iconTint,
                            // whatever the line says.
                            ImagePainter bulletPainter = OffsetFactory.loadPainter(R.drawable.ic_evidence_bullet_dark, 0, composer);
                            long bulletTint = palette.iconTint;
                            IconFunctions.icon(bulletPainter, null,
                                    androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.b.f(modifier,
                                    3.0f, 0.0f, 0.0f, 13), 10.0f), bulletTint, composer, 432, 0);
                            long detailColor = palette.secondaryText;
                            StyledTextBuilder builder = new StyledTextBuilder();
                            // Text before " · " is bold, the rest uses the secondary color
                            int separator = Strings.indexOf(line, " \u00b7 ", 0);
                            // A separator at index 0, or none at all (-1), leaves the whole line
                            // plain. For example, "Email · in header" gives a bold "Email" and " ·
                            // in header" in secondaryText.
                            if (separator <= 0) {
                                builder.append(line);
                            } else {
                                // The value returned by pushStyle is handed back to pop. The
                                // finally blocks pop each style even if append throws, so the
                                // builder's styles stay balanced.
                                int boldStyle = builder.pushStyle(new SpanStyleSpec(0L, 0L, FontWeights.semiBold, null, null, null, null, 0L, null, null, null,
                                        0L, null, null, 65531));
                                try {
                                    builder.append(line.substring(0, separator));
                                } finally {
                                    builder.pop(boldStyle);
                                }
                                int detailStyle = builder.pushStyle(new SpanStyleSpec(detailColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                        null, null, 65534));
                                try {
                                    builder.append(line.substring(separator));
                                } finally {
                                    builder.pop(detailStyle);
                                }
                            }
                            StyledText styledText = builder.build();
                            long color = palette.primaryText;
                            long fontSize = KeyCodeLookup.spFromInt(11);
                            long lineHeight = KeyCodeLookup.spFromDouble(14.5);
                            // A collapsed list with more than two samples limits each line to 1
                            // text line; otherwise each line may take up to 3.
                            int maxLines = !((Boolean) expanded.getValue()).booleanValue() && list.size() > 2 ? 1 : 3;
                            TextFunctions.styledText(styledText, RowScopeModifiers.weight(1.0f), color, fontSize, 0L, lineHeight, 2, false, maxLines, 0, null, null, null, composer, 3072, 54,
                                    250864);
                            // Closes this evidence line's row before the next iteration opens a
                            // new one.
                            composer.end(true);
                        }
                        composer.end(false);
                        // The show more or less toggle appears only with more than two samples;
                        // with two or fewer, an empty group of another key takes its place.
                        if (list.size() > 2) {
                            composer.startReplaceGroup(-448062707);
                            // Counts the lines hidden while collapsed: 5 samples show 2 and hide
                            // 3. It is computed in both states but read only for the collapsed
                            // label.
                            int hiddenCount = list.size() - 2;
                            // The StateAction is rebuilt when the expanded holder differs from the
                            // last composition, or on first use, and is otherwise reused from the
                            // composer.
                            boolean changed = composer.changed(expanded);
                            Object toggle = composer.rememberedValue();
                            if (changed || toggle == ComposerEmpty.empty) {
                                toggle = new StateAction(expanded, (byte) 3);
                                composer.updateRememberedValue(toggle);
                            }
                            // The remembered action is attached to the toggle row's modifier.
                            UiModifier toggleModifier = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.a.e(modifier,
                                    (ViewFactory) toggle), 2.0f, 0.0f, 0.0f, 13);
                            RowMeasurePolicy togglePolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(4.0f), centerVertically, composer, 54);
                            int toggleHash = composer.compoundKeyHash;
                            LocalValues toggleLocals = composer.currentLocals();
                            UiModifier toggleMaterialized = ModifierMaterializer.materialize(composer, toggleModifier);
                            UiNode.companion.getClass();
                            NodeFactory toggleFactory = UiNodeSetters.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(toggleFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(composer, UiNodeSetters.setMeasurePolicy, togglePolicy);
                            NodeUpdater.set(composer, UiNodeSetters.setLocals, toggleLocals);
                            NodeSetter toggleKeyHash = UiNodeSetters.setCompositeKeyHash;
                            if (composer.inserting || !Preconditions.areEqual(composer.rememberedValue(), toggleHash)) {
                                Checks.updateCompositeKeyHash(toggleHash, composer, toggleHash, toggleKeyHash);
                            }
                            NodeUpdater.set(composer, UiNodeSetters.setModifier, toggleMaterialized);
                            String toggleLabel;
                            // Each label lookup gets its own replace group, so switching state
                            // swaps the resource reads instead of reusing one slot for both.
                            if ((Boolean) expanded.getValue()) {
                                composer.startReplaceGroup(-52421360);
                                toggleLabel = KeyCodeLookup.stringResource(R.string.summary_evidence_show_less, composer);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-52285053);
                                toggleLabel = KeyCodeLookup.formatStringResource(R.string.summary_evidence_show_more, new Object[]{hiddenCount}, composer);
                                composer.end(false);
                            }
                            TextFunctions.text(toggleLabel, null, palette.linkText, KeyCodeLookup.spFromInt(11), FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680,
                                    0, 131026);
                            // The chevron points up while expanded and down while collapsed,
                            // matching the label beside it.
                            ImagePainter chevronPainter = OffsetFactory.loadPainter(((Boolean) expanded.getValue()).booleanValue() ? R.drawable.ic_chevron_up_dark
                                    : R.drawable.ic_chevron_down_dark, 0, composer);
                            long chevronTint = palette.iconTint;
                            IconFunctions.icon(chevronPainter, null, androidx.compose.foundation.layout.c.e(modifier, 12.0f), chevronTint, composer, 432, 0);
                            // Closes the toggle row. The end(false) below closes whichever toggle
                            // group ran, and the end(true) after it closes the evidence box.
                            composer.end(true);
                        } else {
                            composer.startReplaceGroup(-481501260);
                        }
                        composer.end(false);
                        composer.end(true);
                    }
                    // Closes the samples replace group, then the content column, then the root
                    // row.
                    composer.end(false);
                    composer.end(true);
                    composer.end(true);
                }
                return emptyResult;
            }
        }
    }
}
