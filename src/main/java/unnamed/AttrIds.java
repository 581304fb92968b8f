/*
 * Holds one shared array of attribute ids; its first two entries are the platform minWidth and
 * minHeight attributes.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] attrIds = {
            android.R.attr.minWidth, android.R.attr.minHeight, 2130903187, 2130903188, 2130903189,
            2130903191, 2130903192, 2130903193, 2130903335, 2130903336,
            2130903338, 2130903339, 2130903341};
}
