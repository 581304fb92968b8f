/*
 * Holds the ValueTarget supplied at construction as its public delegate.
 */
package unnamed;

public final class ValueWrapper implements ValueVisitor
{
    public final ValueTarget delegate;
    
    public ValueWrapper(final ValueTarget delegate) {
        this.delegate = delegate;
    }
}
