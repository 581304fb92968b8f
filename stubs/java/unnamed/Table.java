// Stand-in for androidx.collection's ObjectIntMap as a derived state keeps its dependencies: keys, their
package unnamed;

// kinds, and the control bytes of the hash table (one per slot, 8 to a long).
public class Table {
    public int count;
    public Object[] keys = new Object[0];
    public int[] kinds = new int[0];
    public long[] control = {0xFFFFFFFFFFFFFFFFL, 0xFFFFFFFFFFFFFFFFL};
}
