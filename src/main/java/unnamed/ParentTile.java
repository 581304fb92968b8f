package unnamed;

import android.graphics.Bitmap;

/** The part of a cached ancestor tile that covers a missing tile, in the ancestor's pixels. */
public final class ParentTile {
    public final Bitmap bitmap;
    public final int srcLeft;
    public final int srcTop;
    public final int srcRight;
    public final int srcBottom;

    public ParentTile(Bitmap bitmap, int srcLeft, int srcTop, int srcRight, int srcBottom) {
        this.bitmap = bitmap;
        this.srcLeft = srcLeft;
        this.srcTop = srcTop;
        this.srcRight = srcRight;
        this.srcBottom = srcBottom;
    }
}
