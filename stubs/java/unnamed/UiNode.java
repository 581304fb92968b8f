// Stand-in for androidx.compose.ui.node.LayoutNode: one node of the tree a composition builds, with its
// modifier, measure policy, locals and children. Plain: nothing is measured or drawn. The queries at the
// end let a test find a node by test tag or text and click it.
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UiNode {
    /** The LayoutNode companion object (see NodeFactory.Instance). */
    public static final Object companion = NodeFactory.Instance;

    public final ArrayList<UiNode> children = new ArrayList<>();
    public UiNode parent;
    public Object measurePolicy;
    public Object locals;
    public int compositeKeyHash;
    public xs0 modifier = EmptyModifier.INSTANCE;
    /** An Android view hosted by this node (AndroidView); the ComposeView shows it as its child. */
    public View view;
    public SubcompositionState subcompositionState;

    public final void setMeasurePolicy(Object measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    /** Nothing is measured, so there is nothing to request. */
    public static void requestRemeasure(UiNode node, boolean forceRequest, int flags) {
    }

    /** Asks for a new layout; nothing is laid out here. */
    public final void z() {
    }

    /** Puts node at index among the children, moving it there if it is elsewhere. */
    final void placeChild(int index, UiNode node) {
        if (index < children.size() && children.get(index) == node) {
            return;
        }
        children.remove(node);
        children.add(index, node);
        node.parent = this;
    }

    final void removeChildrenFrom(int index) {
        while (children.size() > index) {
            children.remove(children.size() - 1).parent = null;
        }
    }

    // ---- queries ----

    /** The values of the modifier elements of this node with the given kind. */
    public final List<Object> values(String kind) {
        ArrayList<Object> list = new ArrayList<>();
        for (ModifierElement element : ((ModifierNode) modifier).elements()) {
            if (element.kind.equals(kind)) {
                list.add(element.value);
            }
        }
        return list;
    }

    public final String getTestTag() {
        List<Object> tags = values("testTag");
        return tags.isEmpty() ? null : (String) tags.get(tags.size() - 1);
    }

    /** The text this node shows, or null. */
    public final String getText() {
        List<Object> texts = values("text");
        return texts.isEmpty() ? null : String.valueOf(texts.get(0));
    }

    public final String getContentDescription() {
        List<Object> descriptions = values("contentDescription");
        return descriptions.isEmpty() ? null : (String) descriptions.get(0);
    }

    /** Runs the click action of this node, else of the nearest ancestor that has one. */
    public final boolean performClick() {
        for (UiNode node = this; node != null; node = node.parent) {
            List<Object> clicks = node.values("click");
            if (!clicks.isEmpty()) {
                ((ActionCallback) clicks.get(0)).invoke();
                return true;
            }
        }
        return false;
    }

    /** This node and its descendants, depth first. */
    public final List<UiNode> allNodes() {
        ArrayList<UiNode> list = new ArrayList<>();
        list.add(this);
        for (UiNode child : children) {
            list.addAll(child.allNodes());
        }
        return list;
    }

    /** The first node whose test tag is tag; the screens prefix their tags with "com.draroza:id/". */
    public final UiNode findByTag(String tag) {
        for (UiNode node : allNodes()) {
            String nodeTag = node.getTestTag();
            if (tag.equals(nodeTag) || ("com.draroza:id/" + tag).equals(nodeTag)) {
                return node;
            }
        }
        return null;
    }

    /** The first node showing text, or described by it. */
    public final UiNode findByText(String text) {
        for (UiNode node : allNodes()) {
            if (text.equals(node.getText()) || text.equals(node.getContentDescription())) {
                return node;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        dump(builder, 0);
        return builder.toString();
    }

    private void dump(StringBuilder builder, int depth) {
        for (int i = 0; i < depth; i++) {
            builder.append("  ");
        }
        builder.append("Node ").append(((ModifierNode) modifier).elements()).append('\n');
        for (UiNode child : children) {
            child.dump(builder, depth + 1);
        }
    }

    // ---- setters applied through the composer ----

    /** The setters a node gets after it is created or reused: measure policy, locals, key hash, modifier. */
    public static final class Setter implements ComposableFunction2 {
        final byte kind;

        Setter(byte kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke(Object receiver, Object value) {
            UiNode node = (UiNode) receiver;
            switch (kind) {
                case 0:
                    node.measurePolicy = value;
                    break;
                case 1:
                    node.locals = value;
                    break;
                case 2:
                    node.compositeKeyHash = (Integer) value;
                    break;
                default:
                    node.modifier = (xs0) value;
                    break;
            }
            return EmptyResult.INSTANCE;
        }
    }

    public static final Setter SET_MEASURE_POLICY = new Setter((byte) 0);
    public static final Setter SET_LOCALS = new Setter((byte) 1);
    public static final Setter SET_KEY_HASH = new Setter((byte) 2);
    public static final Setter SET_MODIFIER = new Setter((byte) 3);
    /** The node constructor: it makes no node, so the composer makes a plain one. */
    public static final LocalProviderDefault CONSTRUCTOR = LocalProviderDefault.defaultNullA;
}
