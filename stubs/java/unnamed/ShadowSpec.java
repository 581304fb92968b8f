// Stand-in for androidx.compose.ui.graphics.Shadow.
package unnamed;

/**
 * Unlike Compose's Shadow, equality is identity.
 */
public final class ShadowSpec implements TextDecorationSpec {
    public final long color;
    public final long offset;
    public final float blurRadius;

    public ShadowSpec(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }
}
