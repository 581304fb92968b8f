// Stands in for androidx.activity.ComponentActivity: a plain framework Activity.
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
}
