/*
 * Wraps three handlers (back invoked, back cancelled and back progress) in one platform
 * OnBackAnimationCallback.
 */
package unnamed;

import android.window.OnBackAnimationCallback;

public abstract class OnBackCallbackFactory {

	public static final OnBackAnimationCallback createOnBackCallback(ViewFactory onBack, BackCancelHandler onBackCancelled, BackProgressHandler onBackProgressed) {
		return new BackAnimationCallback(onBack, onBackCancelled, onBackProgressed);
	}
}
