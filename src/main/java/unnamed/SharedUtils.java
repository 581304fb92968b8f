package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class SharedUtils {

    /** Arrangement.Top, the bottom sheet's column arrangement. */
    public static final SpacingDp columnArrangement = SpacingDp.TOP;

    /** True for an image of at least 100 bytes that decodes to 256 by 256 pixels, the tile size. */
    public static boolean isValidImage(byte[] bytes) {
        if (bytes == null || bytes.length < 100) {
            return false;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return options.outWidth == 256 && options.outHeight == 256;
    }
}
