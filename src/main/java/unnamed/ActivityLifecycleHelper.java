/*
 * Hooks an Activity into lifecycle reporting. dispatchLifecycleEvent hands an observer to the
 * registry of an activity that implements LifecycleOwner. injectLifecycleFragment registers
 * lifecycle callbacks on Android 10 and later, and attaches one tagged headless fragment to the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class ActivityLifecycleHelper {
    public static void dispatchLifecycleEvent(Activity activity, LifecycleObserver observer) {
        if (activity instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
            LifecycleRegistry registry = lifecycleOwner.d();
            // Activities that are not LifecycleOwner, or whose registry is null, get no call.
            if (registry != null) {
                registry.d(observer);
            }
        }
    }

    public static void injectLifecycleFragment(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(new LifecycleFragment.LifecycleCallbacks());
        }

        FragmentManager fragmentManager = activity.getFragmentManager();

        // Add the reporting fragment only once per activity
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            LifecycleFragment lifecycleFragment = new LifecycleFragment(0);
            fragmentManager.beginTransaction()
                    .add(lifecycleFragment, "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit();
            // Running the pending transaction now means a repeat call finds the tag and adds no
            // second fragment.
            fragmentManager.executePendingTransactions();
        }
    }
}
