// Stands in for the API 31 outlines of PictureInPictureParams.Builder calls.
package unnamed;

import android.app.PictureInPictureParams;

public final class PictureInPictureHelper {
    private PictureInPictureHelper() {
    }

    public static void setAutoEnterEnabled(PictureInPictureParams.Builder builder, boolean enabled) {
        builder.setAutoEnterEnabled(enabled);
    }

    /**
     * Always passes true, where the platform setter takes the flag as an argument.
     */
    public static void setSeamlessResizeEnabled(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(true);
    }
}
