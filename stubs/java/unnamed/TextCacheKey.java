// Stand-in for TextMeasurer's cache key: the layout request.
package unnamed;

public final class TextCacheKey {
    public final TextLayoutRequest request;

    public TextCacheKey(TextLayoutRequest request) {
        this.request = request;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextCacheKey && ((TextCacheKey) other).request.equals(request);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}
