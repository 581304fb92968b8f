// Stand-in for the modal bottom sheet's hide-then-dismiss action.
package unnamed;

public interface DismissCallback extends ViewFactory {
}
