// Stand-in for androidx.core.provider.FontsContractCompat.FontInfo: one font a provider lists.
package unnamed;

import android.net.Uri;

/**
 * Holds no TTC index, unlike FontInfo.
 */
public final class FontEntry {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontEntry(Uri uri, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
