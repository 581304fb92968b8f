// Stand-in for AppCompat's ResourceManagerInternal (getDrawable as d).
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class y91 {
    public Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
