// Stand-in for the Compose runtime's Composer (ComposerImpl). Composer, UiComposer, ComposerContext and
// GroupComposer are the same composer under the names the app's files use; they extend this class.
// Plain: it runs each composable body, keeps remembered values in a tree of groups, builds the node
// tree and composes again from the root when a state it read is written. It never skips a body.
package unnamed;

import java.util.ArrayList;

public class tq {
    /** The composer composing right now (compositions run on the main thread), or null. */
    public static tq current;

    public boolean inserting;
    public boolean O;
    public int compoundKeyHash;
    public int compositeKeyHash;
    public int P;

    /** A remembered value that must let go of something when its group leaves the composition. */
    public interface Disposable {
        void dispose();
    }

    /** Group of the slot tree: its key, remembered values, child groups and the node it emits. */
    public static final class Group {
        public final int key;
        public final ArrayList<Object> slots = new ArrayList<>();
        public final ArrayList<Group> children = new ArrayList<>();
        public UiNode node;
        public RestartScope scope;
        public boolean removed;

        Group(int key) {
            this.key = key;
        }
    }

    static final class Frame {
        final Group group;
        final int savedHash;
        final boolean savedInserting;
        int slot;
        int child;
        UiNode node;
        int nodeChild;

        Frame(Group group, int savedHash, boolean savedInserting) {
            this.group = group;
            this.savedHash = savedHash;
            this.savedInserting = savedInserting;
        }
    }

    public final UiNode root = new UiNode();
    public final Group rootGroup = new Group(0);
    public LocalValuesMap locals = LocalValuesMap.EMPTY;
    /** Called when a state this composition read is written. */
    public Runnable invalidate;
    public final ArrayList<ActionCallback> effects = new ArrayList<>();
    private final ArrayList<Frame> frames = new ArrayList<>();
    private boolean composed;

    /** Runs content as the whole composition, reusing the groups of the previous pass. */
    public final void compose(Object content) {
        tq previous = current;
        current = this;
        frames.clear();
        Frame top = new Frame(rootGroup, 0, false);
        top.node = root;
        frames.add(top);
        inserting = !composed;
        O = inserting;
        setHash(0);
        try {
            startGroup(100);
            ((BinaryFunction) content).invoke(this, 1);
            endGroup(false);
            endFrame(top);
            composed = true;
        } finally {
            frames.clear();
            current = previous;
        }
        ArrayList<ActionCallback> pending = new ArrayList<>(effects);
        effects.clear();
        for (ActionCallback effect : pending) {
            effect.invoke();
        }
    }

    /** Forgets every group, running the disposal of what they remember. */
    public final void dispose() {
        dispose(rootGroup);
        rootGroup.children.clear();
        root.removeChildrenFrom(0);
        composed = false;
    }

    private Frame top() {
        return frames.get(frames.size() - 1);
    }

    private void setHash(int hash) {
        compoundKeyHash = hash;
        compositeKeyHash = hash;
        P = hash;
    }

    private void setInserting(boolean value) {
        inserting = value;
        O = value;
    }

    // ---- groups ----

    public final void startGroup(int key) {
        Frame parent = top();
        ArrayList<Group> children = parent.group.children;
        Group group = null;
        if (!inserting) {
            // A group with this key later among the siblings moves up; one in the way is dropped at the end.
            for (int i = parent.child; i < children.size(); i++) {
                if (children.get(i).key == key) {
                    group = children.remove(i);
                    children.add(parent.child, group);
                    break;
                }
            }
        }
        boolean wasInserting = inserting;
        if (group == null) {
            group = new Group(key);
            children.add(parent.child, group);
            setInserting(true);
        }
        parent.child++;
        Frame frame = new Frame(group, compoundKeyHash, wasInserting);
        frames.add(frame);
        setHash(Integer.rotateLeft(compoundKeyHash, 3) ^ key);
    }

    private void endFrame(Frame frame) {
        ArrayList<Group> children = frame.group.children;
        while (children.size() > frame.child) {
            dispose(children.remove(children.size() - 1));
        }
        if (frame.node != null) {
            frame.node.removeChildrenFrom(frame.nodeChild);
        }
    }

    /** Ends the innermost group; isNode ends the node it emitted as well. */
    public final void endGroup(boolean isNode) {
        Frame frame = frames.remove(frames.size() - 1);
        endFrame(frame);
        setHash(frame.savedHash);
        setInserting(frame.savedInserting);
    }

    public final void endNode(boolean isNode) {
        endGroup(isNode);
    }

    public final void end(boolean isNode) {
        endGroup(isNode);
    }

    public final void p(boolean isNode) {
        endGroup(isNode);
    }

    public final void endGroup() {
        endGroup(false);
    }

    /** start(key, objectKey, kind, data) of the runtime: a group keyed by key. */
    public final void startGroup(int key, int kind, Object objectKey, Object data) {
        startGroup(key);
    }

    public final void startReplaceGroup(int key) {
        startGroup(key);
    }

    public final void startReplaceableGroup(int key) {
        startGroup(key);
    }

    public final void startMovableGroup(int key, Object dataKey) {
        startGroup(dataKey == null ? key : key ^ dataKey.hashCode());
    }

    public final tq startRestartGroup(int key) {
        startGroup(key);
        Group group = top().group;
        if (group.scope == null) {
            group.scope = new RestartScope(group);
        }
        return this;
    }

    public final tq beginRestartGroup(int key) {
        return startRestartGroup(key);
    }

    public final RestartScope endRestartGroup() {
        RestartScope scope = top().group.scope;
        endGroup(false);
        return scope;
    }

    public final RestartScope finishRestartGroup() {
        return endRestartGroup();
    }

    public final RestartScope currentRecomposeScope() {
        for (int i = frames.size() - 1; i >= 0; i--) {
            RestartScope scope = frames.get(i).group.scope;
            if (scope != null) {
                return scope;
            }
        }
        return null;
    }

    public final void beginDefaults() {
        startGroup(-127);
    }

    public final void finishDefaults() {
        endGroup(false);
    }

    public final boolean defaultsInvalid() {
        return false;
    }

    /** The stand-in never skips: every pass runs every body, so state reads are always fresh. */
    public final boolean getSkipping() {
        return false;
    }

    public final boolean isSkipping() {
        return false;
    }

    public final boolean skipping() {
        return false;
    }

    public final boolean canSkip() {
        return false;
    }

    public final boolean B() {
        return false;
    }

    /** Keeps the rest of the current group as it is. */
    public final void skipToGroupEnd() {
        Frame frame = top();
        frame.slot = frame.group.slots.size();
        Frame nodeFrame = nodeFrame();
        if (frame.node != null) {
            frame.nodeChild = frame.node.children.size();
        } else if (nodeFrame != null) {
            for (int i = frame.child; i < frame.group.children.size(); i++) {
                nodeFrame.nodeChild += countNodes(frame.group.children.get(i));
            }
        }
        frame.child = frame.group.children.size();
    }

    public final void skipGroup() {
        skipToGroupEnd();
    }

    public final void P() {
        skipToGroupEnd();
    }

    private static int countNodes(Group group) {
        if (group.node != null) {
            return 1;
        }
        int count = 0;
        for (Group child : group.children) {
            count += countNodes(child);
        }
        return count;
    }

    private void dispose(Group group) {
        group.removed = true;
        for (Object slot : group.slots) {
            if (slot instanceof tq.Disposable) {
                ((tq.Disposable) slot).dispose();
            }
        }
        for (Group child : group.children) {
            dispose(child);
        }
    }

    // ---- remembered values ----

    public final Object rememberedValue() {
        if (inserting) {
            return ComposerDefaults.Empty;
        }
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        int index = frame.slot++;
        return index < slots.size() ? slots.get(index) : ComposerDefaults.Empty;
    }

    public final void updateRememberedValue(Object value) {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        int index = inserting ? frame.slot++ : frame.slot - 1;
        while (slots.size() <= index) {
            slots.add(ComposerDefaults.Empty);
        }
        Object old = slots.set(index, value);
        if (old != value && old instanceof tq.Disposable) {
            ((tq.Disposable) old).dispose();
        }
    }

    public final Object nextSlot() {
        return rememberedValue();
    }

    public final Object K() {
        return rememberedValue();
    }

    public final void storeSlot(Object value) {
        updateRememberedValue(value);
    }

    public final boolean changed(Object value) {
        Object previous = rememberedValue();
        if (previous == ComposerDefaults.Empty || !java.util.Objects.equals(previous, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public final boolean changedInstance(Object value) {
        if (rememberedValue() != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public final boolean changedInt(int value) {
        return changed(value);
    }

    public final boolean changedLong(long value) {
        return changed(value);
    }

    public final boolean changedBoolean(boolean value) {
        return changed(value);
    }

    public final boolean changedObject(Object value) {
        return changed(value);
    }

    public final boolean hasChanged(Object value) {
        return changed(value);
    }

    public final boolean hasLongChanged(long value) {
        return changed(value);
    }

    public final boolean hasChangedInstance(Object value) {
        return changedInstance(value);
    }

    // ---- composition locals ----

    public final Object consume(LocalKey local) {
        return locals.read(local);
    }

    public final Object read(LocalKey local) {
        return consume(local);
    }

    public final Object readLocal(LocalKey local) {
        return consume(local);
    }

    public final LocalValuesMap currentCompositionLocalMap() {
        return locals;
    }

    public final LocalValuesMap currentCompositionLocalScope() {
        return locals;
    }

    public final LocalValuesMap currentLocals() {
        return locals;
    }

    public final LocalValuesMap getCurrentCompositionLocalMap() {
        return locals;
    }

    public final LocalValuesMap m() {
        return locals;
    }

    /** Runs content with the bindings added to the composition locals. */
    public final void provide(LocalBinding[] bindings, Object content, int changed) {
        startGroup(201);
        LocalValuesMap saved = locals;
        locals = locals.plus(bindings);
        try {
            ((BinaryFunction) content).invoke(this, changed);
        } finally {
            locals = saved;
        }
        endGroup(false);
    }

    // ---- nodes ----

    private Frame nodeFrame() {
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i).node != null) {
                return frames.get(i);
            }
        }
        return null;
    }

    public final void startNode() {
        startGroup(125);
    }

    public final void startReusableNode() {
        startNode();
    }

    public final void X() {
        startNode();
    }

    /** Creates the node of the group just started; a factory that makes no UiNode gets a plain one. */
    public final void createNode(Object factory) {
        Object made = factory instanceof ActionCallback ? ((ActionCallback) factory).invoke() : null;
        UiNode node = made instanceof UiNode ? (UiNode) made : new UiNode();
        Frame frame = top();
        frame.group.node = node;
        attach(frame, node);
    }

    public final void l(Object factory) {
        createNode(factory);
    }

    public final void useNode() {
        Frame frame = top();
        attach(frame, frame.group.node);
    }

    public final void g0() {
        useNode();
    }

    private void attach(Frame frame, UiNode node) {
        Frame parent = null;
        for (int i = frames.size() - 2; i >= 0; i--) {
            if (frames.get(i).node != null) {
                parent = frames.get(i);
                break;
            }
        }
        parent.node.placeChild(parent.nodeChild++, node);
        frame.node = node;
        frame.nodeChild = 0;
    }

    /** The node of the innermost node group. */
    public final UiNode currentNode() {
        return nodeFrame().node;
    }

    /** Applies a node setter to the current node. */
    public final void apply(Object value, Object block) {
        ((BinaryFunction) block).invoke(currentNode(), value);
    }
}
