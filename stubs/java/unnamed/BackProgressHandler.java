// Stand-in for the onBackProgressed function androidx.activity's OnBackPressedDispatcher passes its callback.
package unnamed;

import android.window.BackEvent;

public interface BackProgressHandler {
    void onBackProgressed(BackEvent event);
}
