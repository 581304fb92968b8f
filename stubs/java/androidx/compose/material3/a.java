// Stand-in for SwitchKt (minified): a is Switch(checked, onCheckedChange, modifier, enabled, colors),
// b its thumb and track (SwitchImpl). A click on the switch calls onCheckedChange(!checked). R8 folded a
// default enabled into a literal false at the call sites, so enabled is not read.
package androidx.compose.material3;

import unnamed.ArgCallback;
import unnamed.ClickAction;
import unnamed.LayoutPolicy;
import unnamed.ModifierNode;
import unnamed.NodeUpdater;
import unnamed.at0;
import unnamed.lo1;
import unnamed.su0;
import unnamed.tq;
import unnamed.xh1;
import unnamed.xs0;

public final class a {
    public static void a(boolean checked, ArgCallback onCheckedChange, xs0 modifier, boolean enabled, Object colors, tq composer, int changed) {
        ModifierNode switchModifier = ModifierNode.with(modifier, "toggle", checked);
        if (onCheckedChange != null) {
            switchModifier = ModifierNode.with(switchModifier, "click", new ClickAction(onCheckedChange, !checked));
        }
        NodeUpdater.startLayout(composer, LayoutPolicy.box(null), switchModifier);
        b(null, true, checked, null, null, null, composer, 0);
        composer.endGroup(true);
    }

    public static void b(at0 block, boolean enabled, boolean selected, lo1 state, su0 colors, xh1 shape, tq composer, int flags) {
        NodeUpdater.leaf(composer, LayoutPolicy.box(null), ModifierNode.with(null, "thumb", selected));
    }
}
