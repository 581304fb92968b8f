/*
 * Reads density and font scale from the provider's density scope on every call, so provider must
 * be set first. attach wraps a painter in a new draw handle and keeps it as input.
 */
package unnamed;

public final class ScaleHolder implements DensityProvider {
    public CacheParams provider;
    public DrawHandle input;

    @Override // unnamed.DensityProvider
    public final float getDensity() {
        return this.provider.getDensityScope().getDensity();
    }

    public final DrawHandle attach(Painter painter) {
        DrawHandle handle = new DrawHandle((byte) 18, false);
        handle.block = painter;
        this.input = handle;
        return handle;
    }

    @Override // unnamed.DensityProvider
    public final float getFontScale() {
        return this.provider.getDensityScope().getFontScale();
    }
}
