/*
 * Decides whether a cached value still holds for a snapshot. validate compares the stored version
 * and revision with the snapshot's under Engine.LOCK. On a mismatch, computeDependencyHash walks
 * the target table's control groups, resolves each kind-1 key against the snapshot and folds the
 * resolved nodes into a hash that must equal cachedResult. A passing check stores the new version
 * and revision.
 */
package unnamed;

/**
 * Caches dependency hash per snapshot; re-computes hash only when snapshot version or revision changes.
 */
public final class DependencyState extends Node {

    /**
     * validate returns false while cachedValue is this sentinel, whatever the snapshot.
     */
    public static final Object UNSET = new Object();

    public Table target;
    public Object cachedValue;
    public int cachedResult;
    public int cachedVersion;
    public int cachedRevision;

    public DependencyState() {
        super();
        this.target = EmptyTable.EMPTY;
        this.cachedValue = UNSET;
    }

    @Override
    public void copyFrom(Node other) {
        // Version and revision are not copied, so the next validate may recompute the hash.
        DependencyState state = (DependencyState) other;
        this.target = state.target;
        this.cachedValue = state.cachedValue;
        this.cachedResult = state.cachedResult;
    }

    /**
     * Validates that dependencies haven't changed since last check.
     * If snapshot version or revision differs from cached, recompute dependency hash and compare.
     */
    public boolean validate(Dependency pattern, MutableSnapshot snapshot) {
        boolean snapshotChanged;
        synchronized (Engine.LOCK) {
            snapshotChanged = this.cachedVersion != snapshot.version()
                    || this.cachedRevision != snapshot.revision();
        }

        boolean result = this.cachedValue != UNSET
                && (!snapshotChanged
                        || this.cachedResult == computeDependencyHash(pattern, snapshot));

        // Only a passing check records the new version and revision; after a failure the next call
        // compares again.
        if (result && snapshotChanged) {
            synchronized (Engine.LOCK) {
                this.cachedVersion = snapshot.version();
                this.cachedRevision = snapshot.revision();
            }
        }

        return result;
    }

    /**
     * Computes a hash from all dependencies recorded in the target table.
     */
    public int computeDependencyHash(Dependency pattern, MutableSnapshot snapshot) {
        // An empty table returns 7. Each hashed entry folds in twice, so one entry with identity
        // hash h and id d gives (217 + h) * 31 + d.
        int hash = 7;

        Table targetTable;
        synchronized (Engine.LOCK) {
            targetTable = this.target;
        }

        if (targetTable.count == 0) return hash;

        // Observers on this thread's call stack are started before resolving and stopped in
        // finally, even if a resolve throws.
        CallStack stack = ThreadLocals.current();
        if (stack.size > 0) {
            for (int i = 0; i < stack.size; i++) {
                ((Observer) stack.observers[i]).start();
            }
        }
        try {
            Object[] keys = targetTable.keys;
            int[] kindsArr = targetTable.kinds;
            long[] ctrl = targetTable.control;
            int lastGroupMask = ctrl.length - 2;

            for (int gi = 0; gi <= lastGroupMask; gi++) {
                long metadata = ctrl[gi];
                // Skips a group when each of its eight bytes has the top bit set and the lowest
                // bit clear.
                if (((~metadata << 7) & metadata & 0x8080808080808080L)
                        == 0x8080808080808080L) continue;

                // The last group holds only 7 usable slots
                int bitCountForGroup = 8 - (~(gi - lastGroupMask) >>> 31);
                for (int si = 0; si < bitCountForGroup; si++) {
                    // Every path shifts metadata by 8, so the low byte always belongs to slot si;
                    // bytes of 128 or more are skipped.
                    if ((metadata & 0xFF) >= 128) {
                        metadata >>= 8;
                        continue;
                    }
                    int index = (gi << 3) + si;
                    Key key = (Key) keys[index];
                    int kind = kindsArr[index];

                    // Only entries of kind 1 are hashed
                    if (kind != 1) {
                        metadata >>= 8;
                        continue;
                    }

                    Node targetNode;
                    if (key instanceof Dependency) {
                        Dependency dependency = (Dependency) key;
                        DependencyState resolved =
                                (DependencyState) Engine.resolve(dependency.key, snapshot);
                        targetNode = dependency.evaluate(resolved, snapshot, false, dependency.policy);
                    } else {
                        targetNode = Engine.resolve(key.keyOf(), snapshot);
                    }

                    // Mixing in both identity and id means a different node object or a changed id
                    // normally changes the hash.
                    hash = hash * 31 + System.identityHashCode(targetNode);
                    hash = hash * 31 + targetNode.id;

                    metadata >>= 8;
                }
                if (bitCountForGroup != 8) break;
            }
        } finally {
            if (stack.size > 0) {
                for (int i = 0; i < stack.size; i++) {
                    ((Observer) stack.observers[i]).stop();
                }
            }
        }
        return hash;
    }
}
