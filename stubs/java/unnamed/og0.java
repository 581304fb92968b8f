// Stand-in for kotlin.jvm.internal.Lambda: a lambda that knows its number of arguments.
package unnamed;

public abstract class og0 {
    public final int arity;

    public og0(int arity) {
        this.arity = arity;
    }
}
