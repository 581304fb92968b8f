// Stand-in for a Saver as the annotated-string savers read it: its restore function (decoder).
package unnamed;

public final class CodecHolder {
    /** A restore function that takes the saved value back as it is. */
    public static final Painter AS_SAVED = new Painter() {
        @Override
        public Object invoke(Object saved) {
            return saved;
        }
    };

    public final Painter decoder;

    public CodecHolder(Painter decoder) {
        this.decoder = decoder;
    }
}
