// Stand-in for the lazy-list item content lambda (index, item provider, key).
package unnamed;

public final class ItemContentLambda {
    public final int index;
    public final ItemProvider provider;
    public final Object key;

    public ItemContentLambda(int index, ItemProvider provider, Object key) {
        this.index = index;
        this.provider = provider;
        this.key = key;
    }
}
