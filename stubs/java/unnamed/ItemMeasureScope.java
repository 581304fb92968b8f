// Stand-in for LazyLayoutMeasureScopeImpl: the item provider, the measure scope the items are subcomposed in,
package unnamed;

// their content factory and the placeables measured so far by index.
public final class ItemMeasureScope {
    /** LazyLayoutItemContentFactory: the composable content of an item. */
    public interface ContentFactory {
        ComposableFunction2 getContent(int index, Object key, Object contentType);
    }

    public final ItemProvider itemProvider;
    public final MeasureScope measureScope;
    public final ContentFactory contentFactory;
    public final java.util.HashMap placeablesCache = new java.util.HashMap();

    public ItemMeasureScope(ItemProvider itemProvider, MeasureScope measureScope, ContentFactory contentFactory) {
        this.itemProvider = itemProvider;
        this.measureScope = measureScope;
        this.contentFactory = contentFactory;
    }
}
