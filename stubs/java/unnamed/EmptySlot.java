// Stand-in for Composer.Empty as FontListener names it: the one "Empty" sentinel (ComposerEmpty.instance).
package unnamed;

public final class EmptySlot {
    public static final Object VALUE = ComposerEmpty.instance;
}
