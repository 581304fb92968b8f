// Stand-in for androidx.compose.ui.text.font.FontStyle (a SpanStyle argument ValueCodec passes on).
package unnamed;

public final class BrushSpec {
}
