// Stand-in for a Measurable: the parent data its modifiers left on it.
package unnamed;

public interface LayoutDataSource {
    Object layoutData();
}
