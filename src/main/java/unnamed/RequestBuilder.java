/*
 * Builder contract: set a Uri, integer flags and a Bundle of extras, then call build to get a
 * ContentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface RequestBuilder {
    void setData(final Uri p0);
    
    void setFlags(final int p0);
    
    void setExtras(final Bundle p0);
    
    ContentPayload build();
}
