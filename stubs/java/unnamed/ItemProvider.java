// Stand-in for the lazy layout's LazyLayoutItemProvider: the key and content type of each item.
package unnamed;

public interface ItemProvider {
    Object getKey(int index);

    Object getContentType(int index);
}
