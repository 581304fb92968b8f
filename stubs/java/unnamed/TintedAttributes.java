// Stand-in for androidx.appcompat.widget.TintTypedArray: a TypedArray read against a context's theme.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class TintedAttributes {
    public final TypedArray typedArray;

    public TintedAttributes(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public static TintedAttributes obtain(Context context, AttributeSet set, int[] attrs) {
        return new TintedAttributes(context.obtainStyledAttributes(set, attrs));
    }

    /**
     * Reads the TypedArray directly; AppCompat's version first resolves the resource through
     * AppCompatResources.
     */
    public ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }

    public void recycle() {
        typedArray.recycle();
    }
}
