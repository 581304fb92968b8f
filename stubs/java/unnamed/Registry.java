// Stand-in for Compose's saver of a non-null value class (NonNullValueClassSaver): codec restores a value.
package unnamed;

public final class Registry {
    public final Painter codec;

    public Registry(Painter codec) {
        this.codec = codec;
    }
}
