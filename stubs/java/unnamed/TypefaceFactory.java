// Stand-in for androidx.core.graphics.TypefaceCompat's implementation: builds a Typeface from provider fonts.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    /** Reads the first font the provider gave without an error code; null when it can't be read. */
    public Typeface createFromFonts(Context context, FontEntry[] fonts, int style) {
        for (FontEntry font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (pfd == null) {
                    return null;
                }
                Typeface typeface = new Typeface.Builder(pfd.getFileDescriptor()).setWeight(font.weight).setItalic(font.italic).build();
                return Typeface.create(typeface, style);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
