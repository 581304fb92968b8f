// Stand-in for ContextCompat.getColorStateList (p) and Kotlin's coroutineScope (m).
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public final class jq0 {
    public static ColorStateList p(Context context, int id) {
        return context.getColorStateList(id);
    }

    /** The scroll block runs under Compose's coroutine machinery, which is not here; nothing runs. */
    public static Object m(x3 block, nt continuation) {
        return null;
    }
}
