// Stand-in for androidx.compose.ui.graphics.Shadow under the name the span-style restore reads it by (UNSET: Shadow.None).
package unnamed;

public interface TextDecorationSpec {
    TextDecorationSpec UNSET = new ShadowSpec(0L, 0L, 0f);
}
