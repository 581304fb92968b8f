// Stand-in for Compose text's Savers (SaversKt): the savers whose restore functions ValueCodec decodes
// through. Not the first commit's Defaults.
package unnamed;

import java.util.List;

public final class SaverDefaults {
    /** Color: the packed colour long. */
    public static final Registry COLORS = new Registry(new Painter() {
        @Override
        public Object invoke(Object value) {
            return new IconColors(((Number) value).longValue());
        }
    });
    /** TextUnit: a list of its value and unit, or FALSE for Unspecified. */
    public static final Registry SIZES = new Registry(ValueCodec.CODEC_6);
    /** FontWeight: its weight. */
    public static final CodecHolder PALETTE = new CodecHolder(new Painter() {
        @Override
        public Object invoke(Object value) {
            return new ColorPalette((Integer) value);
        }
    });
    /** BaselineShift: its multiplier. */
    public static final CodecHolder SHADOW = new CodecHolder(new Painter() {
        @Override
        public Object invoke(Object value) {
            return new TextShadowSpec(((Number) value).floatValue());
        }
    });
    /** TextGeometricTransform: scaleX and skewX. */
    public static final CodecHolder SCALE = new CodecHolder(ValueCodec.CODEC_2);
    /** LocaleList: its language tags. */
    public static final CodecHolder ALIGN = new CodecHolder(new Painter() {
        @Override
        public Object invoke(Object value) {
            return new TextAlignSpec((List) value);
        }
    });
    /** TextDecoration: its mask. */
    public static final CodecHolder SPACING = new CodecHolder(ValueCodec.CODEC_1);
    /** Shadow: colour, offset and blur radius. */
    public static final CodecHolder INDENT = new CodecHolder(new Painter() {
        @Override
        public Object invoke(Object value) {
            List list = (List) value;
            return new ShadowSpec(((Number) list.get(0)).longValue(), ((Number) list.get(1)).longValue(), ((Number) list.get(2)).floatValue());
        }
    });
    /** SpanStyle: the list ValueCodec's tag 0 reads. */
    public static final CodecHolder STYLE = new CodecHolder(ValueCodec.NULL_CODEC);
}
