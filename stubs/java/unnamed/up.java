// Stand-in for androidx.activity.ComponentActivity (minified name), the owner of an OnBackPressedDispatcher.
package unnamed;

import android.app.Activity;

public class up extends Activity {
}
