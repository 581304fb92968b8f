// Stand-in for androidx.core.provider.FontProvider.getFontFamilyResult: asks a font provider for its fonts.
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class FontFetcher {
    /** The provider's file rows, in the columns of android.provider.FontsContract.Columns. */
    public static TextDirectionHeuristic2 fetch(Context context, FontQuery request) throws PackageManager.NameNotFoundException {
        // Only checks that the authority resolves; the library also matches the provider's package
        // and signing certificates against the request.
        if (context.getPackageManager().resolveContentProvider(request.authority, 0) == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + request.authority);
        }
        Uri uri = new Uri.Builder().scheme("content").authority(request.authority).build();
        Uri fileBase = uri.buildUpon().appendPath("file").build();
        ArrayList<FontEntry> fonts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {"_id", "file_id", "font_weight", "font_italic", "result_code"},
                "query = ?", new String[] {request.query}, null)) {
            if (cursor == null) {
                // The library returns OK with an empty font list here.
                return new TextDirectionHeuristic2(true, null);
            }
            while (cursor.moveToNext()) {
                long fileId = cursor.isNull(1) ? -1 : cursor.getLong(1);
                Uri fontUri = fileId == -1 ? ContentUris.withAppendedId(uri, cursor.getLong(0)) : ContentUris.withAppendedId(fileBase, fileId);
                fonts.add(new FontEntry(fontUri, cursor.isNull(2) ? 400 : cursor.getInt(2),
                        !cursor.isNull(3) && cursor.getInt(3) == 1, cursor.isNull(4) ? 0 : cursor.getInt(4)));
            }
        }
        return new TextDirectionHeuristic2(false, fonts.toArray(new FontEntry[0]));
    }
}
