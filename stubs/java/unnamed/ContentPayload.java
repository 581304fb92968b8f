// Stand-in for androidx.core.view.ContentInfoCompat: the content a RequestBuilder builds.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class ContentPayload {
    public final Uri data;
    public final int flags;
    public final Bundle extras;

    public ContentPayload(Uri data, int flags, Bundle extras) {
        this.data = data;
        this.flags = flags;
        this.extras = extras;
    }
}
