// Stand-in for the painter painterResource returns: the drawable resource, loaded from the app's resources.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ImagePainter implements ImageSource, IconImage {
    public final int resourceId;
    public final Drawable drawable;

    public ImagePainter(int resourceId, Drawable drawable) {
        this.resourceId = resourceId;
        this.drawable = drawable;
    }

    /** painterResource(id): the drawable, read once per call site and kept. */
    public static ImagePainter load(int resourceId, tq composer) {
        Object remembered = composer.rememberedValue();
        if (remembered instanceof ImagePainter && ((ImagePainter) remembered).resourceId == resourceId) {
            return (ImagePainter) remembered;
        }
        Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
        ImagePainter painter = new ImagePainter(resourceId, context.getResources().getDrawable(resourceId, context.getTheme()));
        composer.updateRememberedValue(painter);
        return painter;
    }

    @Override
    public String toString() {
        return "painterResource(0x" + Integer.toHexString(resourceId) + ")";
    }
}
