// Stand-in for com.google.android.material.motion.MaterialBackAnimationHelper: the view a back gesture animates.
package unnamed;

import android.view.View;

public abstract class BackProgressBase {
    public final View view;

    protected BackProgressBase(View view) {
        this.view = view;
    }
}
