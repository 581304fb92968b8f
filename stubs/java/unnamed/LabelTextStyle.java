// Stand-in for androidx.compose.ui.text.TextMeasurer under the name LabelTextStyle; LabelTextMeasurer,
// what the label drawing builds, extends it.
package unnamed;

public abstract class LabelTextStyle {
}
