/*
 * Converts one value into another according to a byte tag fixed at construction, acting as a
 * one-argument Painter whose invoke switches on that tag. The shared constants cover tags 0 to 29,
 * so callers choose a conversion by choosing an instance. Conversions include packing two floats
 * or ints into a long and back, moving between Dp, Number and one- or two-component animation
 * vectors, wrapping strings, reading fields of scroll capture candidates, and rebuilding style
 * objects from positional lists whose elements are decoded through registries and codec holders in
 * Defaults.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ValueCodec extends ArityLambda implements Painter {
  /**
   * Chooses the branch of invoke; it never changes after construction.
   */
  public final byte tag;

  public ValueCodec(int arity, byte tag) {
    super(arity);
    this.tag = tag;
  }

  /**
   * Each constant is created with arity 1 and a distinct tag from 0 to 29; NULL_CODEC carries tag
   * 0, the StyleSpec branch.
   */
  public static final ValueCodec NULL_CODEC = new ValueCodec(1, (byte) 0);
  public static final ValueCodec CODEC_1 = new ValueCodec(1, (byte) 1);
  public static final ValueCodec CODEC_2 = new ValueCodec(1, (byte) 2);
  public static final ValueCodec CODEC_3 = new ValueCodec(1, (byte) 3);
  public static final ValueCodec CODEC_4 = new ValueCodec(1, (byte) 4);
  public static final ValueCodec CODEC_5 = new ValueCodec(1, (byte) 5);
  public static final ValueCodec CODEC_6 = new ValueCodec(1, (byte) 6);
  public static final ValueCodec CODEC_7 = new ValueCodec(1, (byte) 7);
  public static final ValueCodec CODEC_8 = new ValueCodec(1, (byte) 8);
  public static final ValueCodec CODEC_9 = new ValueCodec(1, (byte) 9);
  public static final ValueCodec CODEC_10 = new ValueCodec(1, (byte) 10);
  public static final ValueCodec CODEC_11 = new ValueCodec(1, (byte) 11);
  public static final ValueCodec CODEC_12 = new ValueCodec(1, (byte) 12);
  public static final ValueCodec CODEC_13 = new ValueCodec(1, (byte) 13);
  public static final ValueCodec CODEC_14 = new ValueCodec(1, (byte) 14);
  public static final ValueCodec CODEC_15 = new ValueCodec(1, (byte) 15);
  public static final ValueCodec CODEC_16 = new ValueCodec(1, (byte) 16);
  public static final ValueCodec CODEC_17 = new ValueCodec(1, (byte) 17);
  public static final ValueCodec CODEC_18 = new ValueCodec(1, (byte) 18);
  public static final ValueCodec CODEC_19 = new ValueCodec(1, (byte) 19);
  public static final ValueCodec CODEC_20 = new ValueCodec(1, (byte) 20);
  public static final ValueCodec CODEC_21 = new ValueCodec(1, (byte) 21);
  public static final ValueCodec CODEC_22 = new ValueCodec(1, (byte) 22);
  public static final ValueCodec CODEC_23 = new ValueCodec(1, (byte) 23);
  public static final ValueCodec CODEC_24 = new ValueCodec(1, (byte) 24);
  public static final ValueCodec CODEC_25 = new ValueCodec(1, (byte) 25);
  public static final ValueCodec CODEC_26 = new ValueCodec(1, (byte) 26);
  public static final ValueCodec CODEC_27 = new ValueCodec(1, (byte) 27);
  public static final ValueCodec CODEC_28 = new ValueCodec(1, (byte) 28);
  public static final ValueCodec CODEC_29 = new ValueCodec(1, (byte) 29);

  /**
   * Every branch casts the argument to the type it expects, so an argument of the wrong type
   * throws ClassCastException.
   */
  @Override
  public final Object invoke(Object argument) {
    byte id = tag;
    Object value = argument;
    boolean matches = false;
    Integer intValue = null;
    // Shared return value for branches that produce nothing of their own.
    EmptyResult result = EmptyResult.INSTANCE;
    switch (id) {
      // Returns a boxed Boolean: false when the gesture's state is 2, true for any other state.
      case 12:
        GestureState gestureState = (GestureState) value;
        int state = gestureState.state;
        matches = state == 2;
        return !matches;
      case 13:
        {
            SnapshotIdSet snapshotIdSet = (SnapshotIdSet) value;
            return result;
        }
      case 14:
        {
            SnapshotIdSet snapshotIdSet = (SnapshotIdSet) value;
            return result;
        }
      case 15:
        {
            TextItem textItem = (TextItem) value;
            return result;
        }
      case 16:
        {
            Scope scope = (Scope) value;
            Tag tag = Tags.TAG;
            Key key = Keys.KEYS[5];
            Boolean true_1 = Boolean.TRUE;
            // Throws NullPointerException if Tags.TAG is null before anything is written to the
            // scope; this local tag hides the field.
            tag.getClass();
            scope.put(tag, true_1);
            return result;
        }
      case 17:
        {
            Token token = (Token) value;
            return result;
        }
      case 18:
        {
            List list = (List<?>) value;
            return result;
        }
      case 19:
        {
            Receiver receiver = (Receiver) value;
            throw null;
        }
      case 20:
        {
            Handle handle = (Handle) value;
            return result;
        }
      case 21:
        {
            Scope scope = (Scope) value;
            scope.put(Tags.MARK, result);
            return result;
        }
      // The high 32 bits hold x's float bits and the low 32 bits hold y's, so 0x3F80000040000000
      // yields x = 1.0 and y = 2.0.
      case 22:
        {
            long packed = ((PackedFloats) value).packed;
            float x = Float.intBitsToFloat((int) (packed >> Integer.SIZE));
            float y = Float.intBitsToFloat((int) (packed & 0xffffffffL));
            return new AnimationVector2D(x, y);
        }
      case 23:
        {
            AnimationVector2D floats = (AnimationVector2D) value;
            float x = floats.x;
            float y = floats.y;
            // floatToRawIntBits keeps every bit pattern, NaN payloads included, so unpacking in
            // the tag 22 branch returns the same floats. The mask on y is needed because a
            // negative y such as -1.0 has bits 0xBF800000, which would sign-extend into the high
            // half and corrupt x.
            long packed = (long) Float.floatToRawIntBits(x) << Integer.SIZE | Float.floatToRawIntBits(y) & 0xffffffffL;
            return new PackedFloats(packed);
        }
      // Tags 24 and 25 convert in opposite directions between Dp and a one-component vector,
      // carrying the same float.
      case 24:
        {
          float value_ = ((Dp) value).value;
          return new AnimationVector1D(value_);
        }
      case 25:
        {
          float x = ((AnimationVector1D) value).x;
          return new Dp(x);
        }
      // Accepts any Number; a Double narrows to float, a Long above 2^24 can lose precision.
      case 26:
        {
          float x = ((Number) value).floatValue();
          return new AnimationVector1D(x);
        }
      // Returns the component boxed as a Float.
      case 27:
        {
          float x = ((AnimationVector1D) value).x;
          return x;
        }
      case 28:
        {
          long packed = ((PackedBounds) value).packed;
          // Same layout as branch 22 but with ints. They widen to float in AnimationVector2D, so values
          // above 2^24 can lose precision.
          int x = (int) (packed >> Integer.SIZE);
          // The shift is arithmetic and the cast keeps sign, so negative ints in either half come
          // back unchanged; for example (3, -1) packed as 0x00000003FFFFFFFF unpacks to x = 3 and
          // y = -1.
          int y = (int) (packed & 0xffffffffL);
          return new AnimationVector2D(x, y);
        }
      // Returns the height of the candidate's coordinates as a boxed Integer: bottom 120 and top
      // 20 give 100.
      case 10:
        {
          Bounds bounds = ((ScrollCaptureCandidate) value).coordinates;
          int height = bounds.bottom - bounds.top;
          return height;
        }
      case 11:
        {
          // intValue truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
          int value_ = ((Number) value).intValue();
          return new IntValueBox(value_);
        }
      // Rebuilds a StyleSpec from a positional list read at indices 0 to 13 except 5, so the list
      // needs at least 14 elements; index 5 is not read and null goes in that slot. Elements 0, 1,
      // 7 and 11 are required: when they come out null, the following getClass throws
      // NullPointerException.
      case 0:
        {
          List list = (List<?>) value;
          Object argument_ = list.get(0);
          Registry register = Defaults.COLORS;
          Boolean false_ = Boolean.FALSE;
          IconColors colors;
          // Since && binds tighter than ||, Boolean.FALSE counts as absent here only when the
          // registry is null; with a registry present, FALSE is passed to its codec. Only null
          // itself always means absent.
          if (Preconditions.equal(argument_, false_) && register == null || argument_ == null) {
            colors = null;
          } else {
            Object object = register.codec.invoke(argument_);
            colors = (IconColors) object;
          }
          colors.getClass();
          long packed = colors.packed;
          Object argument_2 = list.get(1);
          Registry register_2 = Defaults.SIZES;
          PackedSize result_ = null;
          if (Preconditions.equal(argument_2, false_) && register_2 == null || argument_2 == null) {
            result_ = null;
          } else {
            Object object_2 = register_2.codec.invoke(argument_2);
            result_ = (PackedSize) object_2;
          }
          result_.getClass();
          long packed_2 = result_.packed;
          Object argument_3 = list.get(2);
          CodecHolder producer = Defaults.PALETTE;
          ColorPalette result_2 = null;
          // Values decoded through a CodecHolder treat both null and Boolean.FALSE as absent,
          // unlike the registry-decoded ones above.
          if (Preconditions.equal(argument_3, false_) || argument_3 == null) {
            result_2 = null;
          } else {
            Painter valueCodec = (Painter) producer.decoder;
            Object object_3 = valueCodec.invoke(argument_3);
            result_2 = (ColorPalette) object_3;
          }
          // Brush and font specs are taken as given without decoding; a non-null value of the
          // wrong type throws ClassCastException.
          Object argument_4 = list.get(3);
          BrushSpec result_3 = null;
          if (argument_4 == null) {
            result_3 = null;
          } else {
            result_3 = (BrushSpec) argument_4;
          }
          Object argument_5 = list.get(4);
          FontSpec result_4 = null;
          if (argument_5 == null) {
            result_4 = null;
          } else {
            result_4 = (FontSpec) argument_5;
          }
          String result_5 = null;
          Object argument_7 = list.get(6);
          if (argument_7 == null) {
            result_5 = null;
          } else {
            result_5 = (String) argument_7;
          }
          Object argument_8 = list.get(7);
          PackedSize result_6 = null;
          // Uses the same size registry as index 1, and like it this value is required.
          if (Preconditions.equal(argument_8, false_) && register_2 == null || argument_8 == null) {
            result_6 = null;
          } else {
            Object object_4 = register_2.codec.invoke(argument_8);
            result_6 = (PackedSize) object_4;
          }
          result_6.getClass();
          long packed_3 = result_6.packed;
          Object argument_9 = list.get(8);
          TextShadowSpec result_7 = null;
          CodecHolder producer_2 = Defaults.SHADOW;
          if (Preconditions.equal(argument_9, false_) || argument_9 == null) {
            result_7 = null;
          } else {
            Painter valueCodec_2 = (Painter) producer_2.decoder;
            Object object_5 = valueCodec_2.invoke(argument_9);
            result_7 = (TextShadowSpec) object_5;
          }
          Object argument_10 = list.get(9);
          GeometricTransform result_8 = null;
          CodecHolder producer_3 = Defaults.SCALE;
          if (Preconditions.equal(argument_10, false_) || argument_10 == null) {
            result_8 = null;
          } else {
            Painter valueCodec_3 = (Painter) producer_3.decoder;
            Object object_6 = valueCodec_3.invoke(argument_10);
            result_8 = (GeometricTransform) object_6;
          }
          Object argument_11 = list.get(10);
          CodecHolder producer_4 = Defaults.ALIGN;
          TextAlignSpec result_9 = null;
          if (Preconditions.equal(argument_11, false_) || argument_11 == null) {
            result_9 = null;
          } else {
            Painter valueCodec_4 = (Painter) producer_4.decoder;
            Object object_7 = valueCodec_4.invoke(argument_11);
            result_9 = (TextAlignSpec) object_7;
          }
          Object argument_12 = list.get(11);
          IconColors colors_2 = null;
          if (Preconditions.equal(argument_12, false_) && register == null || argument_12 == null) {
            colors_2 = null;
          } else {
            Object object_8 = register.codec.invoke(argument_12);
            colors_2 = (IconColors) object_8;
          }
          colors_2.getClass();
          long packed_4 = colors_2.packed;
          Object argument_13 = list.get(12);
          TextWeight result_10 = null;
          CodecHolder producer_5 = Defaults.SPACING;
          if (Preconditions.equal(argument_13, false_) || argument_13 == null) {
            result_10 = null;
          } else {
            Painter valueCodec_5 = (Painter) producer_5.decoder;
            Object object_9 = valueCodec_5.invoke(argument_13);
            result_10 = (TextWeight) object_9;
          }
          Object argument_14 = list.get(13);
          CodecHolder producer_6 = Defaults.INDENT;
          TextDecorationSpec result_11 = null;
          if (Preconditions.equal(argument_14, false_) || argument_14 == null) {
            result_11 = null;
          } else {
            Painter valueCodec_6 = (Painter) producer_6.decoder;
            Object object_10 = valueCodec_6.invoke(argument_14);
            result_11 = (TextDecorationSpec) object_10;
          }
          return new StyleSpec(packed, packed_2, result_2, result_3, result_4, null, result_5, packed_3, result_7, result_8, result_9, packed_4, result_10, result_11, 49184);
        }
      case 1:
        {
          // Unboxing throws NullPointerException for a null argument.
          int value_ = (Integer) value;
          return new TextWeight(value_);
        }
      case 2:
        {
          // Expects at least two Number elements; each narrows to float.
          List list = (List<?>) value;
          float first = ((Number) list.get(0)).floatValue();
          float second = ((Number) list.get(1)).floatValue();
          return new GeometricTransform(first, second);
        }
      // Builds a TextIndent from two required sizes, both decoded through the SIZES registry under
      // the same absent rules as the StyleSpec branch.
      case 3:
        {
          List list = (List<?>) value;
          Object first_ = list.get(0);
          Registry register = Defaults.SIZES;
          Boolean false_ = Boolean.FALSE;
          PackedSize result_ = null;
          if (Preconditions.equal(first_, false_) && register == null || first_ == null) {
            result_ = null;
          } else {
            Object object = register.codec.invoke(first_);
            result_ = (PackedSize) object;
          }
          result_.getClass();
          long packed = result_.packed;
          Object second_ = list.get(1);
          PackedSize result_2 = null;
          if (Preconditions.equal(second_, false_) && register == null || second_ == null) {
            result_2 = null;
          } else {
            Object object_2 = register.codec.invoke(second_);
            result_2 = (PackedSize) object_2;
          }
          result_2.getClass();
          long packed_2 = result_2.packed;
          return new TextIndent(packed, packed_2);
        }
      // Builds a StyleGroup from four optional StyleSpecs, each decoded through the STYLE holder's
      // decoder; null or Boolean.FALSE in any slot leaves that slot null.
      case 4:
        {
          List list = (List<?>) value;
          Object first = list.get(0);
          CodecHolder producer = Defaults.STYLE;
          Boolean false_ = Boolean.FALSE;
          StyleSpec result_ = null;
          if (Preconditions.equal(first, false_) || first == null) {
            result_ = null;
          } else {
            Painter valueCodec = (Painter) producer.decoder;
            Object object = valueCodec.invoke(first);
            result_ = (StyleSpec) object;
          }
          Object second = list.get(1);
          StyleSpec result_2 = null;
          if (Preconditions.equal(second, false_) || second == null) {
            result_2 = null;
          } else {
            Painter valueCodec_2 = (Painter) producer.decoder;
            Object object_2 = valueCodec_2.invoke(second);
            result_2 = (StyleSpec) object_2;
          }
          Object third = list.get(2);
          StyleSpec result_3 = null;
          if (Preconditions.equal(third, false_) || third == null) {
            result_3 = null;
          } else {
            Painter valueCodec_3 = (Painter) producer.decoder;
            Object object_3 = valueCodec_3.invoke(third);
            result_3 = (StyleSpec) object_3;
          }
          Object fourth = list.get(3);
          StyleSpec result_4 = null;
          if (Preconditions.equal(fourth, false_) || fourth == null) {
            result_4 = null;
          } else {
            Painter valueCodec_4 = (Painter) producer.decoder;
            Object object_4 = valueCodec_4.invoke(fourth);
            result_4 = (StyleSpec) object_4;
          }
          return new StyleGroup(result_, result_2, result_3, result_4);
        }
      case 5:
        {
          List list = (List<?>) value;
          Object argument_1 = list.get(0);
          if (argument_1 == null) {
            intValue = null;
          } else {
            intValue = (Integer) argument_1;
          }
          // Both range ends are required: a null element throws NullPointerException at getClass
          // before anything is packed.
          intValue.getClass();
          int first = intValue.intValue();
          Object argument_2 = list.get(1);
          if (argument_2 == null) {
            intValue = null;
          } else {
            intValue = (Integer) argument_2;
          }
          intValue.getClass();
          int second = intValue.intValue();
          long packed = TextRanges.packTextRange(first, second);
          return new TextRangeValue(packed);
        }
      case 6:
        // Boolean.FALSE stands for no size here and yields PackedSize.DEFAULT instead of a list
        // read.
        if (Preconditions.equal(value, Boolean.FALSE)) {
          long packed = PackedSize.DEFAULT;
          return new PackedSize(packed);
        } else {
          List list = (List<?>) value;
          Object argument_1 = list.get(0);
          // The size must be a boxed Float and the unit a FloatUnit; a null in either slot throws
          // NullPointerException at getClass.
          Float size = argument_1 == null ? null : (Float) argument_1;
          size.getClass();
          float fontSize = size.floatValue();
          Object argument_2 = list.get(1);
          FloatUnit unit = argument_2 == null ? null : (FloatUnit) argument_2;
          unit.getClass();
          long packed = KeyCodeLookup.scale(unit.value, fontSize);
          return new PackedSize(packed);
        }
      // Tags 7 and 8 accept a String only; null fails in requireNonNull with NullPointerException.
      case 7:
        String text = value == null ? null : (String) value;
        return new PlainText(Objects.requireNonNull(text));
      case 8:
        String text_ = value == null ? null : (String) value;
        return new AnnotatedText(Objects.requireNonNull(text_));
      // Returns the candidate's viewport bounds object itself, not a copy made here.
      case 9:
        return ((ScrollCaptureCandidate) value).viewportBounds;
      // Reached by tag 29, the only constant tag without its own case; it rounds each component
      // with Math.round, so 2.5 becomes 3 and -2.5 becomes -2, before packing the pair.
      default:
        {
          AnimationVector2D floats = (AnimationVector2D) value;
          int x = Math.round(floats.x);
          int y = Math.round(floats.y);
          long packed = IntPairs.pack(x, y);
          return new PackedBounds(packed);
        }
    }
  }
}
