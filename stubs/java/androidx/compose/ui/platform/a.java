// Stand-in for TestTagKt (minified): a is Modifier.testTag(tag); UiNode.findByTag finds it.
package androidx.compose.ui.platform;

import unnamed.ModifierNode;
import unnamed.xs0;

public final class a {
    public static ModifierNode a(xs0 modifier, String tag) {
        return ModifierNode.with(modifier, "testTag", tag);
    }
}
