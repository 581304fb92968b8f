/*
 * Measures list items on demand for a lazy layout. getItem takes an item's key and content type
 * from itemProvider, reuses placeables cached in the measure scope or subcomposes and measures the
 * item's content, then wraps them in a LazyMeasuredItem. That item carries the context's
 * alignment, paddings, spacing and item animator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LazyMeasureContext {
    public final ItemMeasureScope scopeProvider;
    public final int itemCount;
    public final int spacing;
    public final HorizontalAlign alignment;
    public final int beforePadding;
    public final int afterPadding;
    public final long mainAxisSpacing;
    public final ListStateHolder itemPlacement;
    public final ItemProvider itemProvider;
    public final ItemMeasureScope measurer;
    public final long constraints;

    public LazyMeasureContext(long constraints, ItemProvider itemProvider, ItemMeasureScope scopeProvider, int itemCount, int spacing, HorizontalAlign alignment, int beforePadding, int afterPadding, long mainAxisSpacing, ListStateHolder itemPlacement) {
        this.scopeProvider = scopeProvider;
        long baseConstraints = ConstraintsOps.normalize(constraints);
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.alignment = alignment;
        this.beforePadding = beforePadding;
        this.afterPadding = afterPadding;
        this.mainAxisSpacing = mainAxisSpacing;
        this.itemPlacement = itemPlacement;
        this.itemProvider = itemProvider;
        this.measurer = scopeProvider;
        // The stored constraints come from the normalized input passed to copyConstraints together
        // with Integer.MAX_VALUE.
        this.constraints = Preconditions.copyConstraints(baseConstraints, Integer.MAX_VALUE, 5);
    }

    public final LazyMeasuredItem getItem(long constraints, int index) {
        ItemProvider provider = this.itemProvider;
        Object key = provider.getKey(index);
        Object contentType = provider.getContentType(index);
        // measurer and scopeProvider refer to the same scope object.
        ItemMeasureScope scope = this.measurer;
        ItemProvider scopeItems = scope.itemProvider;
        HashMap cache = scope.placeablesCache;
        // The cache is keyed only by index, so a cached list is returned as is even when the
        // constraints differ from those it was measured with.
        List placeables = (List) cache.get(index);
        // Subcompose and measure the item only if it isn't cached yet
        if (placeables == null) {
            Object scopeKey = scopeItems.getKey(index);
            Object scopeType = scopeItems.getContentType(index);
            ComposableFunction2 content = scope.contentFactory.getContent(index, scopeKey, scopeType);
            // The scope provider's key for the index identifies the subcomposed slot, and each
            // measurable it returns is measured with the given constraints.
            List measurables = scope.measureScope.subcompose(scopeKey, content);
            int size = measurables.size();
            ArrayList measured = new ArrayList(size);
            placeables = measured;
            for (int i = 0; i < size; i++) {
                measured.add(((Measurable) measurables.get(i)).measure(constraints));
            }
            cache.put(index, placeables);
        }
        // The last item gets no trailing spacing: with itemCount 5, index 4 gets 0 and index 3
        // gets spacing.
        int itemSpacing = index != this.itemCount - 1 ? this.spacing : 0;
        LayoutDirection layoutDirection = this.scopeProvider.measureScope.getLayoutDirection();
        androidx.compose.foundation.lazy.layout.a animator = this.itemPlacement.itemAnimator;
        HorizontalAlign alignment = this.alignment;
        int beforePadding = this.beforePadding;
        int afterPadding = this.afterPadding;
        long mainAxisSpacing = this.mainAxisSpacing;
        return new LazyMeasuredItem(index, placeables, alignment, layoutDirection, beforePadding, afterPadding, itemSpacing, mainAxisSpacing, key, contentType, animator, constraints);
    }
}
