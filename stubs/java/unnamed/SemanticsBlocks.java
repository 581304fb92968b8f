// Stand-in for the link's semantics block (it marks the node as a link); nothing reads semantics here.
package unnamed;

public final class SemanticsBlocks {
    public static final UnaryFunction linkBlock = new UnaryFunction() {
        @Override
        public Object invoke(Object receiver) {
            return EmptyResult.INSTANCE;
        }
    };
}
