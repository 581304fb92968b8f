// Stand-in for Composer.Empty as FontListener names it: the one "Empty" sentinel (Defaults2.instance).
package unnamed;

public final class EmptySlot {
    public static final Object VALUE = Defaults2.instance;
}
