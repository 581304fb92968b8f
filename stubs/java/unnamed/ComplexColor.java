// Stand-in for AndroidX ComplexColorCompat: a plain colour, a gradient shader or a state list.
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

public final class ComplexColor {
    public final Shader shader;
    public final ColorStateList colorStateList;
    public final int color;

    public ComplexColor(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    /**
     * Never yields a shader; AndroidX's inflate makes one from a gradient resource.
     */
    public static ComplexColor inflate(Resources resources, int resourceId, Resources.Theme theme) throws Exception {
        ColorStateList list = resources.getColorStateList(resourceId, theme);
        return new ComplexColor(null, list, list.getDefaultColor());
    }
}
