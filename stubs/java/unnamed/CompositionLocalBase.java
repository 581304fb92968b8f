// Stand-in for kotlin.jvm.internal.Lambda under the name CompositionLocalBase (see ArityLambda).
package unnamed;

public abstract class CompositionLocalBase extends ArityLambda {
    public CompositionLocalBase(int arity) {
        super(arity);
    }
}
