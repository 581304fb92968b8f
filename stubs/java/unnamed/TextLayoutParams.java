// Stand-in for StaticLayoutParams: everything a StaticLayout is built from.
package unnamed;

public final class TextLayoutParams {
    public CharSequence text;
    public int end;
    public android.text.TextPaint paint;
    public int width;
    public android.text.TextDirectionHeuristic textDirection;
    public android.text.Layout.Alignment alignment;
    public int maxLines;
    public android.text.TextUtils.TruncateAt ellipsize;
    public int ellipsizedWidth;
    public boolean includePadding;
    public int breakStrategy;
    public int hyphenationFrequency;
    public boolean justify;
    public int lineBreakStyle;
    public boolean phraseBreak;
}
