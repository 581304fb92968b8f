/*
 * Holds every argument of a styled-text render call and replays it when invoked as a two-argument
 * composable. invoke takes the Composer from its first argument and derives two flag values
 * through JsonReader.keyFor. It then passes the stored fields to TextFunctions.renderStyledText in
 * the same order as the constructor's matching parameters.
 */
package unnamed;

import java.util.Map;

public final class TextLambda extends ArityLambda implements ComposableFunction2 {
    public final TextSpec textStyle;
    public final ModifierNode modifier;
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final long lineHeight;
    public final byte overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final boolean singleLine;
    public final Map inlineContent;
    public final Painter onTextLayout;
    public final SelectionState selectionState;
    public final short flags;
    public final int minLines;

    /**
     * overflow is narrowed to a byte and flags to a short, so out-of-range values wrap: flags
     * 70000 is stored as 4464. Any nonzero singleLine becomes true.
     */
    public TextLambda(TextSpec textStyle, ModifierNode modifier, long color, long fontSize, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int singleLine, Map inlineContent, Painter onTextLayout, SelectionState selectionState, int reserved, int flags, int minLines) {
        // Arity 2 matches invoke's two parameters.
        super(2);
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.overflow = (byte)overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.singleLine = singleLine != 0;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.selectionState = selectionState;
        this.flags = (short)flags;
        this.minLines = minLines;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // The first flag value comes from the constant 3073, and the second from the stored flags,
        // widened back from short. p2 above must be a Number, but only its type is checked.
        int changed = JsonReader.keyFor(3073);
        int nextChanged = JsonReader.keyFor(this.flags);
        int minLines = this.minLines;
        // singleLine is turned back into 1 or 0 for the call, and the composer goes between
        // selectionState and the flag values.
        TextFunctions.renderStyledText(this.textStyle, this.modifier, this.color, this.fontSize, this.letterSpacing, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.singleLine ? 1 : 0, this.inlineContent, this.onTextLayout, this.selectionState, composer, changed, nextChanged, minLines);
        // The result is always EmptyResult.INSTANCE, so callers use this only for its effect on
        // the composer.
        return EmptyResult.INSTANCE;
    }
}
