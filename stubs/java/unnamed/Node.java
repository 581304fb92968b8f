// Stand-in for the Compose runtime's StateRecord: one version of a state object's value, with its snapshot id.
package unnamed;

public abstract class Node {
    public int id;
    public Node next;

    public abstract void copyFrom(Node other);
}
