/*
 * Reads colors from the current theme. Single-attribute lookups write the attribute into one
 * shared static array, then fetch a color or a ColorStateList through TintedAttributes and recycle
 * it in a finally block. getDisabledThemeColor prefers the disabled entry of a stateful list and
 * otherwise scales the plain theme color's alpha by the theme's disabledAlpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /**
     * Each thread gets one TypedValue, created on first use and reused after that.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    
    /**
     * A negative attribute means "state absent", so this set matches a not-enabled state.
     */
    public static final int[] disabledStateSet = { -android.R.attr.state_enabled };
    public static final int[] emptyStateSet;
    public static final int[] focusedStateSet;
    public static final int[] pressedStateSet;
    
    /**
     * Shared by both single-attribute lookups; each call overwrites slot 0 before obtaining
     * attributes.
     */
    public static final int[] singleStateBuffer;
    public static final int[] checkedStateSet;
    
    static {
        emptyStateSet = new int[0];
        focusedStateSet = new int[] { android.R.attr.state_focused };
        pressedStateSet = new int[] { android.R.attr.state_pressed };
        checkedStateSet = new int[] { android.R.attr.state_checked };
        singleStateBuffer = new int[1];
    }
    
    public static void checkAppCompatTheme(final View view, final Context context) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Styleables.themeAttrs);
        try {
            // Only logs when the theme lacks the checked attribute; the view is not stopped.
            if (!obtainStyledAttributes.hasValue(117)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        }
        finally {
            // Recycling in finally returns the TypedArray even if the check or logging throws.
            obtainStyledAttributes.recycle();
        }
    }
    
    public static int getDisabledThemeColor(final Context context, final int attr) {
        final ColorStateList themeColorStateList = getThemeColorStateList(context, attr);
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            // Uses the list's disabled color, or its default color when no disabled entry matches.
            return themeColorStateList.getColorForState(ThemeUtils.disabledStateSet, themeColorStateList.getDefaultColor());
        }
        final ThreadLocal typedValueCache = ThemeUtils.typedValueCache;
        TypedValue value;
        if ((value = (TypedValue) typedValueCache.get()) == null) {
            value = new TypedValue();
            typedValueCache.set(value);
        }
        // Theme alpha 255 with disabledAlpha 0.5 gives round(127.5) = 128 as the new alpha.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        final float disabledAlpha = value.getFloat();
        final int themeColor = getThemeColor(context, attr);
        return ColorHelper.withAlpha(themeColor, Math.round(Color.alpha(themeColor) * disabledAlpha));
    }
    
    public static int getThemeColor(final Context context, final int attr) {
        final int[] singleStateBuffer = ThemeUtils.singleStateBuffer;
        singleStateBuffer[0] = attr;
        final TintedAttributes attributes = TintedAttributes.obtain(context, null, singleStateBuffer);
        try {
            // Returns 0 when the attribute has no color value.
            return ((TypedArray)attributes.typedArray).getColor(0, 0);
        }
        finally {
            attributes.recycle();
        }
    }
    
    public static ColorStateList getThemeColorStateList(final Context context, final int attr) {
        final int[] singleStateBuffer = ThemeUtils.singleStateBuffer;
        singleStateBuffer[0] = attr;
        final TintedAttributes attributes = TintedAttributes.obtain(context, null, singleStateBuffer);
        try {
            // Callers must handle a null result, as getDisabledThemeColor does.
            return attributes.getColorStateList(0);
        }
        finally {
            attributes.recycle();
        }
    }
}
