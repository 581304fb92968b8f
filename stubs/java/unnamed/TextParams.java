// Stand-in for a text node's text parameters: the string, its style, placeholders, annotations, options and fonts.
package unnamed;

public final class TextParams {
    public final String text;
    public final TextStyleSpec style;
    public final TextDefaults placeholders;
    public final TextDefaults annotations;
    public final TextSettings settings;
    public final FontResolver fontResolver;

    public TextParams(String text, TextStyleSpec style, TextDefaults placeholders, TextDefaults annotations, TextSettings settings, FontResolver fontResolver) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.annotations = annotations;
        this.settings = settings;
        this.fontResolver = fontResolver;
    }
}
