// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl: a reference to a method of a receiver, known by name
package unnamed;

// and JVM signature. The callbacks the screens remember (MethodReference, AdaptedFunction) extend it.
public abstract class Erased {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public Erased(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Erased)) {
            return false;
        }
        Erased that = (Erased) other;
        return receiver == that.receiver && owner == that.owner && name.equals(that.name) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        return (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode();
    }
}
