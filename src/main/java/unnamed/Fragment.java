package unnamed;

import android.content.ComponentCallbacks;
import android.view.View;

/**
 * Declares only its unique key (who), which a back stack operation records; all other behaviour
 * comes from the listed interfaces.
 */
public abstract class Fragment implements ComponentCallbacks, View.OnCreateContextMenuListener, LifecycleOwner, oz1, qa0, ed1 {
    public String who;
}
