// Stand-in for the element type of the library's object list; it has no members of its own.
package unnamed;

public interface ListItem {
}
