// Stand-in for Compose's Saver: decoder (a Function1) restores a value from what was saved.
package unnamed;

public final class CodecHolder {
    public final Object decoder;

    public CodecHolder(Object decoder) {
        this.decoder = decoder;
    }
}
