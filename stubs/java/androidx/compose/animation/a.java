// Stand-in for AnimationModifierKt (minified): a is Modifier.animateContentSize.
package androidx.compose.animation;

import unnamed.ModifierNode;
import unnamed.xs0;

public final class a {
    public static ModifierNode a(xs0 modifier, Object animationSpec) {
        return ModifierNode.with(modifier, "animateContentSize", animationSpec);
    }
}
