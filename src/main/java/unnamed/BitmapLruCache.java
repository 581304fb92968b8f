package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Memory tile cache sized by the bytes of the bitmaps it holds. */
public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
