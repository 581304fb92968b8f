// Stand-in for Text (BasicText) in its String and AnnotatedString forms. Plain: a node whose modifier
// carries the text; nothing is laid out.
package unnamed;

import java.util.Map;

public final class TextFunctions {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight,
     * overflow, softWrap, maxLines, minLines, style)
     */
    public static void text(String text, xs0 modifier, long color, long fontSize, ColorPalette fontWeight, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, tq composer, int changed, int changed1, int defaults) {
        // Only the text and modifier reach the node: color, size, weight, spacing, decoration,
        // line height, overflow, wrapping, line limits and style are ignored, where Compose's Text
        // applies them.
        NodeUpdater.leaf(composer, LayoutPolicy.TEXT, ModifierNode.with(modifier, "text", text));
    }

    public static void renderText(String text, xs0 modifier, long color, long fontSize, ColorPalette fontWeight, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, tq composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }

    /**
     * Text(annotatedText, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap,
     * maxLines, minLines, inlineContent, onTextLayout, style)
     */
    public static void annotatedText(Object text, xs0 modifier, long color, long fontSize, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Map inlineContent, ArgCallback onTextLayout, Object style, tq composer, int changed, int changed1, int defaults) {
        // onTextLayout is never called and inlineContent is ignored, whereas Compose's Text calls
        // onTextLayout with each new layout and places inline content.
        NodeUpdater.leaf(composer, LayoutPolicy.TEXT, ModifierNode.with(modifier, "text", String.valueOf(text)));
    }

    public static void styledText(Object text, xs0 modifier, long color, long fontSize, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Map inlineContent, ArgCallback onTextLayout, Object style, tq composer, int changed, int changed1, int defaults) {
        annotatedText(text, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, changed, changed1, defaults);
    }

    public static void renderStyledText(Object text, xs0 modifier, long color, long fontSize, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Map inlineContent, ArgCallback onTextLayout, Object style, tq composer, int changed, int changed1, int defaults) {
        annotatedText(text, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, changed, changed1, defaults);
    }
}
