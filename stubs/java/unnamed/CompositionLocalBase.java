// Stand-in for kotlin.jvm.internal.Lambda under the name CompositionLocalBase (see og0).
package unnamed;

public abstract class CompositionLocalBase extends ArityLambda {
    public CompositionLocalBase(int arity) {
        super(arity);
    }
}
