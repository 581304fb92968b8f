/*
 * Argument descriptor whose first argument, named "nodes", holds an object array; append adds each
 * element of that array, in order, to the child helper.
 */
package unnamed;

public final class NodeArrayArgs extends ArgumentDescriptor {
    public static final NodeArrayArgs INSTANCE = new NodeArrayArgs(0, 1, 1);

    public NodeArrayArgs(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public String getArgName(int i) {
        return i == 0 ? "nodes" : super.getArgName(i);
    }

    @Override
    public void append(Args args, ChildHelper childHelper, RememberManager rememberManager, Callback callback) {
        // Only argument 0 is read; the remember manager and callback are not used.
        for (Object obj : (Object[]) args.getObject(0)) {
            childHelper.add(obj);
        }
    }
}
