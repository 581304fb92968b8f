package unnamed;

/**
 * Every subclass passes 0 to the og0 constructor.
 */
public abstract class BaseDelegate extends og0 implements w80 {
    protected BaseDelegate() {
        super(0);
    }
}
