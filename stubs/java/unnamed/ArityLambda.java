// Stand-in for kotlin.jvm.internal.Lambda under the name ArityLambda (see og0).
package unnamed;

public abstract class ArityLambda extends og0 {
    public ArityLambda(int arity) {
        super(arity);
    }
}
