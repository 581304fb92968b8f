// Stand-in for com.google.android.material.navigation.NavigationBarItemView: the icon q and its badge I, which
// follows the icon's layout.
package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.BadgeIndicator;
import unnamed.LayoutChangeListener;

public class NavigationBarItemView extends FrameLayout {
    public final ImageView q;
    public BadgeIndicator I;

    public NavigationBarItemView(Context context) {
        super(context);
        q = new ImageView(context);
        addView(q);
        q.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 0));
    }
}
