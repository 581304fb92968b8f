// Stand-in for AndroidViewHolder's OnCommitAffectingUpdate callback: the stand-in observes no reads.
package unnamed;

public final class HolderCallbacks {
    public static final ArgCallback updateOnCommit = new ArgCallback() {
        @Override
        public Object invoke(Object holder) {
            return EmptyResult.INSTANCE;
        }
    };
}
