// Stand-in for androidx.core.graphics.drawable.DrawableCompat's tinting.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class DrawableTinter {
    public static void applyTintColor(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    public static void applyTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }
}
