// Stand-in for the empty ObjectIntMap.
package unnamed;

public final class EmptyTable {
    public static final Table EMPTY = new Table();
}
