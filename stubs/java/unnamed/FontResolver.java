// Stand-in for androidx.compose.ui.text.font.FontFamily.Resolver; the stand-in lays out no text.
package unnamed;

public final class FontResolver {
}
