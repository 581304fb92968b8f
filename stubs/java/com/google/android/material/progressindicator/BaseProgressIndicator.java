// Stand-in for com.google.android.material.progressindicator.BaseProgressIndicator: stored progress e,
// whether it is showing i, and the visibility j it takes when hidden.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.widget.ProgressBar;

public class BaseProgressIndicator extends ProgressBar {
    public int e;
    public boolean i;
    public int j = GONE;

    public BaseProgressIndicator(Context context) {
        super(context);
    }

    /** setProgressCompat under its minified name: keeps the progress and shows it. */
    public void b(int progress) {
        e = progress;
        setProgress(progress);
    }
}
