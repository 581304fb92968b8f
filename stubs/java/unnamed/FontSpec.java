// Stand-in for androidx.compose.ui.text.font.FontSynthesis (a SpanStyle argument ValueCodec passes on).
package unnamed;

public final class FontSpec {
}
