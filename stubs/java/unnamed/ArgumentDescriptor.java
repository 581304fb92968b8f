// Stand-in for the Compose runtime's Operation: an applier operation with its int and object argument counts.
package unnamed;

public abstract class ArgumentDescriptor {
    public final int ints;
    public final int objects;
    public final int flags;

    public ArgumentDescriptor(int ints, int objects, int flags) {
        this.ints = ints;
        this.objects = objects;
        this.flags = flags;
    }

    public String getArgName(int index) {
        return "object" + index;
    }

    public abstract void append(Args args, ChildHelper applier, RememberManager rememberManager, Callback callback);
}
