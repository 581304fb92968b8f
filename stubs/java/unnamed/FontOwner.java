// Stand-in for com.google.android.material.resources.TextAppearance: its text style and the font once resolved.
package unnamed;

import android.graphics.Typeface;

public class FontOwner {
    public int textStyle;
    public Typeface font;
    public boolean fontResolved;
}
