/*
 * Exposes a Drawable's alpha as an Integer Property, reading it through getAlpha and writing it
 * through setAlpha, so generic property-based code can animate it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

public final class DrawableAlphaProperty extends Property<Drawable, Integer> {
    /**
     * Shared instance named drawableAlphaCompat, usable wherever this property is needed.
     */
    public static final DrawableAlphaProperty ALPHA = new DrawableAlphaProperty(Integer.class, "drawableAlphaCompat");
    public DrawableAlphaProperty(Class<Integer> type, String name) {
        super(type, name);
    }

    @Override
    public Integer get(Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(Drawable object, Integer value) {
        object.setAlpha(value);
    }
}
