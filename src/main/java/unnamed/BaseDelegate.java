package unnamed;

/**
 * Every subclass passes 0 to the ArityLambda constructor.
 */
public abstract class BaseDelegate extends ArityLambda implements Painter {
    protected BaseDelegate() {
        super(0);
    }
}
