/*
 * Composable two-argument lambda whose behavior is chosen by kind. Kind 0 emits a row node holding
 * a label and a forward-arrow icon, both drawn at 45% alpha when enabled is false. Kind 1 forwards
 * enabled and a ConfigSnapshot to ConfigSection.content. Both branches return EmptyResult.INSTANCE.
 */
package unnamed;

import com.draroza.R;

public final class RiskSummaryContent implements ComposableFunction2 {
    public final byte kind;
    public final Object target;
    public final boolean enabled;

    public RiskSummaryContent(boolean z, ConfigSnapshot configSnapshot, int i) {
        this.kind = 1;
        this.enabled = z;
        this.target = configSnapshot;
    }

    public RiskSummaryContent(IconPalette iconPalette, boolean z) {
        this.kind = 0;
        this.target = iconPalette;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                final IconPalette iconPalette = (IconPalette) this.target;
                boolean z = this.enabled;
                tq composer = (tq) obj;
                // Skip the content when nothing changed and skipping is allowed
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    xs0 modifier = xs0.a;
                    UiModifier paddedModifier = androidx.compose.foundation.layout.b.e(modifier, 10.0f, 2);
                    VerticalAlign alignment = Alignments.vertical;
                    // The row's measure policy spaces its children 4.0 apart and aligns them with
                    // Alignments.vertical.
                    RowPolicy row = RowLayouts.measurePolicy(new SpacedArrangement(4.0f), alignment, composer, 54);
                    int keyHash = composer.P;
                    LocalValuesMap localValues = composer.m();
                    UiModifier wrappedPadded = ModifierUtils.materialize(composer, paddedModifier);
                    LayoutNodeApi.ops.getClass();
                    NodeFactory factory = LayoutNodeOps.create;
                    composer.X();
                    // When composer.O is set, the node is created from factory through l;
                    // otherwise g0 is called. The setters below run in both cases.
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.g0();
                    }
                    NodeUpdater.set(composer, LayoutNodeOps.setMeasurePolicy, row);
                    NodeUpdater.set(composer, LayoutNodeOps.setLocalValues, localValues);
                    KeyHashSetter keyHashSetter = LayoutNodeOps.setKeyHash;
                    // The key hash is written only when composer.O is set or when the value from
                    // K() differs from keyHash.
                    if (composer.O || !HostnameUtils.areEqual(composer.K(), keyHash)) {
                        StringFormat.applyKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    NodeUpdater.set(composer, LayoutNodeOps.setModifier, wrappedPadded);
                    // The disabled state dims both children: actionText and actionIcon are drawn
                    // at alpha 0.45 instead of 1.0.
                    float alpha = z ? 1.0f : 0.45f;
                    long textColor = IconColors.withAlpha(iconPalette.actionText, alpha);
                    // The label is the action_view_full_risks string at 11.5 sp with
                    // FontWeights.accent and the dimmed textColor.
                    TextFunctions.text(StringResources.string(R.string.action_view_full_risks, composer), null, textColor,
                            StringResources.sp(11.5), FontWeights.accent, 0L, null, 0L, 0, false, 1, 0, null, composer,
                            199680, 3456, 118738);
                    ImagePainter iconPainter = PainterResources.painter(R.drawable.ic_arrow_forward, 0, composer);
                    String iconDesc = StringResources.string(R.string.cd_view_summary, composer);
                    long iconColor = IconColors.withAlpha(iconPalette.actionIcon, alpha);
                    // The icon gets the cd_view_summary description, a size modifier of 13.0 and
                    // the dimmed iconColor.
                    IconFunctions.icon(iconPainter, iconDesc, androidx.compose.foundation.layout.c.e(modifier, 13.0f), iconColor, composer, 384, 0);
                    // p(true) comes after both children, so the label and the icon are emitted
                    // before this call closes the row.
                    composer.p(true);
                }
                break;
            default:
                ConfigSnapshot configSnapshot = (ConfigSnapshot) this.target;
                boolean z2 = this.enabled;
                tq composer4 = (tq) obj;
                ((Integer) obj2).getClass();
                ConfigSection.content(z2, configSnapshot, composer4, CharClassifier.updateChangedFlags(49));
                break;
        }
        return EmptyResult.INSTANCE;
    }
}
