// Stand-in for an applier operation's arguments.
package unnamed;

public interface Args {
    Object getObject(int index);
}
