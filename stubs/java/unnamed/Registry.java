// Stand-in for a Saver as the annotated-string savers read it: its restore function (codec).
package unnamed;

public final class Registry {
    public final Painter codec;

    public Registry(Painter codec) {
        this.codec = codec;
    }
}
