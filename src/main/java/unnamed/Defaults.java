package unnamed;

public abstract class Defaults {
    public static final int NONE;
    // The savers the annotated-string restore (ValueCodec) reads. Those whose restore is not among the
    // app's files take the saved value back as it is.
    public static final Registry SIZES = new Registry(ValueCodec.CODEC_6);
    public static final Registry COLORS = new Registry(CodecHolder.AS_SAVED);
    public static final CodecHolder STYLE = new CodecHolder(ValueCodec.NULL_CODEC);
    public static final CodecHolder SCALE = new CodecHolder(ValueCodec.CODEC_2);
    public static final CodecHolder SPACING = new CodecHolder(ValueCodec.CODEC_1);
    public static final CodecHolder PALETTE = new CodecHolder(CodecHolder.AS_SAVED);
    public static final CodecHolder SHADOW = new CodecHolder(CodecHolder.AS_SAVED);
    public static final CodecHolder ALIGN = new CodecHolder(CodecHolder.AS_SAVED);
    public static final CodecHolder INDENT = new CodecHolder(CodecHolder.AS_SAVED);

    static {
        // Loading this class also constructs a Flags(0), whose result is discarded.
        NONE = 0;
        new Flags(0);
    }
}
