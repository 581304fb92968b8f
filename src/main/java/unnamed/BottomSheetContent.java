/*
 * Emits a column node for a bottom sheet that fills the available space, is styled by the
 * SheetStyle the content lambda returns, and carries a graphics-layer modifier bound to the sheet
 * state. Inside the column it emits a box whose semantics modifier is built from the collapse,
 * dismiss and expand description strings together with the controller, the expand factory and the
 * dismiss callback. The title lambda runs inside that box, and the bottom lambda then runs in
 * column scope after the box is closed. Each node start and group start is matched by an endGroup
 * in reverse order, which the composer's slot table depends on.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;

import com.draroza.R;

public final class BottomSheetContent extends ArityLambda implements ComposableFunction2 {
    /**
     * Invoked with the composer on every composition to produce the SheetStyle for the outer
     * modifier.
     */
    public final ComposableFunction2 content;
    public final SheetState sheetState;
    public final ComposableLambdaImpl titleContent;
    public final SheetController sheetController;
    /**
     * Only handed to the semantics lambda below and never called here directly.
     */
    public final ViewFactory onExpand;
    public final DismissCallback dismissCallback;
    public final ComposableLambdaImpl bottomContent;

    public BottomSheetContent(ComposableFunction2 composableFunction2, SheetState sheetState, ComposableLambdaImpl composableLambdaImpl, SheetController sheetController, ViewFactory viewFactory, DismissCallback dismissCallback, ComposableLambdaImpl composableLambdaImpl2) {
        super(2);
        this.content = composableFunction2;
        this.sheetState = sheetState;
        this.titleContent = composableLambdaImpl;
        this.sheetController = sheetController;
        this.onExpand = viewFactory;
        this.dismissCallback = dismissCallback;
        this.bottomContent = composableLambdaImpl2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int iIntValue = ((Number) p1).intValue();
        Integer zero = 0;
        // When the low two bits of the changed mask are 2 and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((iIntValue & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            FillElement fillElement = androidx.compose.foundation.layout.c.a;
            // The style is recomputed on each composition rather than remembered, with a changed
            // mask of 0.
            SheetStyle sheetStyle = (SheetStyle) this.content.invoke(composer, zero);
            InspectorInfoLambda noInspectorInfo = InspectableValues.noInspectorInfo;
            Modifier modifier = ModifierSupport.then(fillElement, new ContentModifierLambda(sheetStyle, (byte) 1));
            SheetState sheetState = this.sheetState;
            boolean zChangedState = composer.changedInstance(sheetState);
            Object objRememberedValue = composer.rememberedValue();
            HttpsFetcher empty = ComposerConstants.empty;
            // The layer lambda is rebuilt only when a different SheetState instance arrives or the
            // slot is still empty on first composition; otherwise the stored object is reused
            // across recompositions.
            if (zChangedState || objRememberedValue == empty) {
                objRememberedValue = new StateBoundLambda(sheetState, (byte) 17);
                composer.updateRememberedValue(objRememberedValue);
            }
            Modifier modifierA = androidx.compose.ui.graphics.a.a(modifier, (UnaryFunction) objRememberedValue);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(SharedUtils.columnArrangement, Alignments.columnAlignment, composer, 0);
            int currentCompositeKeyHash = composer.compositeKeyHash;
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ModifierSupport.materializeModifier(composer, modifierA);
            NodeFactory constructor = NodeOps.constructor;
            // Inserting means this position is being composed for the first time, so a new layout
            // node is created; on recomposition the existing node is reused.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeOps.setMeasurePolicy;
            ComposeSupport.set(composer, setMeasurePolicy, columnMeasurePolicy);
            NodeSetter setCompositionLocals = NodeOps.setCompositionLocals;
            ComposeSupport.set(composer, setCompositionLocals, currentCompositionLocalMap);
            NodeSetter setCompositeKeyHash = NodeOps.setCompositeKeyHash;
            // The composite key hash is written only for a new node or when the stored value
            // differs, which avoids a redundant node update.
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = NodeOps.setModifier;
            ComposeSupport.set(composer, setModifier, modifierMaterializeModifier);
            // Closed by the endGroup(false) after the box; the key must stay constant so the slot
            // table lines up across compositions.
            composer.startReplaceableGroup(-1636564008);
            String strCollapseDescription = ComposeSupport.stringResource(R.string.m3c_bottom_sheet_collapse_description, composer);
            String strDismissDescription = ComposeSupport.stringResource(R.string.m3c_bottom_sheet_dismiss_description, composer);
            String strExpandDescription = ComposeSupport.stringResource(R.string.m3c_bottom_sheet_expand_description, composer);
            HorizontalAlignElement alignElement = new HorizontalAlignElement();
            SheetController sheetController = this.sheetController;
            // The checks are joined with non-short-circuit | so every changed call runs and
            // records its value, keeping the number of slots read the same on every pass.
            boolean zChanged = composer.changed(sheetController) | composer.changed(strDismissDescription);
            ViewFactory viewFactory = this.onExpand;
            boolean zChanged2 = zChanged | composer.changed(viewFactory) | composer.changed(strExpandDescription);
            DismissCallback dismissCallback = this.dismissCallback;
            boolean zChanged3 = zChanged2 | composer.changedInstance(dismissCallback) | composer.changed(strCollapseDescription);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged3 || objRememberedValue2 == empty) {
                objRememberedValue2 = new SemanticsLambda(sheetController, strDismissDescription, strExpandDescription, strCollapseDescription, viewFactory, dismissCallback, (byte) 1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Modifier modifierSemantics = Semantics.semantics(alignElement, true, (UnaryFunction) objRememberedValue2);
            BoxMeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(Alignments.boxAlignment, false);
            int currentCompositeKeyHash2 = composer.compositeKeyHash;
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier2 = ModifierSupport.materializeModifier(composer, modifierSemantics);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeSupport.set(composer, setMeasurePolicy, boxMeasurePolicy);
            ComposeSupport.set(composer, setCompositionLocals, currentCompositionLocalMap2);
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), currentCompositeKeyHash2)) {
                NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setCompositeKeyHash);
            }
            ComposeSupport.set(composer, setModifier, modifierMaterializeModifier2);
            this.titleContent.invoke(composer, zero);
            // Closes the box node first and then the replaceable group; swapping these two calls
            // would unbalance the groups.
            composer.endGroup(true);
            composer.endGroup(false);
            Integer six = 6;
            // Runs after the box is closed, so its output becomes a sibling of the box inside the
            // column rather than a child of it.
            this.bottomContent.invoke(ColumnScopeImpl.instance, composer, six);
            // Closes the column node opened before the replaceable group.
            composer.endGroup(true);
        }
        return UnitResult.instance;
    }
}
