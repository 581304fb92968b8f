/*
 * Builds a StaticLayout from TextLayoutParams, copying the text direction, alignment, line limit,
 * ellipsizing, padding, break and hyphenation settings onto a StaticLayout.Builder over the text
 * range 0 to end.
 */
package unnamed;

import android.os.Build;
import android.text.StaticLayout;

public final class StaticLayoutFactory implements TextLayoutFactory {

    @Override
    public StaticLayout create(TextLayoutParams params) {
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(params.text, 0, params.end, params.paint, params.width);
        builder.setTextDirection(params.textDirection);
        builder.setAlignment(params.alignment);
        builder.setMaxLines(params.maxLines);
        builder.setEllipsize(params.ellipsize);
        builder.setEllipsizedWidth(params.ellipsizedWidth);
        // Line spacing is always no extra space with multiplier 1, and indents are cleared,
        // whatever params holds.
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(params.includePadding);
        builder.setBreakStrategy(params.breakStrategy);
        builder.setHyphenationFrequency(params.hyphenationFrequency);
        builder.setIndents(null, null);
        JustificationHelper.setJustificationMode(builder, params.justify ? 1 : 0);
        // Fallback line spacing is turned on only from API 28, and line-break style and phrase
        // mode are applied only from API 33, so older devices skip those calls.
        int i = Build.VERSION.SDK_INT;
        if (i >= 28) {
            FallbackSpacingHelper.setUseFallbackSpacing(builder, true);
        }
        if (i >= 33) {
            LineBreakHelper.setLineBreakConfig(builder, params.lineBreakStyle, params.phraseBreak ? 1 : 0);
        }
        return builder.build();
    }
}
