// Stand-in for kotlin.jvm.internal.Lambda: a lambda that knows its number of arguments.
package unnamed;

public abstract class ArityLambda {
    public final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }
}
