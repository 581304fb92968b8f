// Stand-in for AnnotatedString.Builder as the link scope uses it: appends an annotated string, adds styles over
package unnamed;

// ranges, and builds.
public final class AnnotatedTextBuilder {
    private final StringBuilder text = new StringBuilder();
    private final java.util.ArrayList spanStyles = new java.util.ArrayList();
    private final java.util.ArrayList annotations = new java.util.ArrayList();

    /**
     * Keeps only the appended text's annotations, shifted by offset, where AnnotatedString.Builder
     * would also copy its span and paragraph styles.
     */
    public void append(AnnotatedText annotated) {
        int offset = text.length();
        text.append(annotated.text);
        if (annotated.annotations != null) {
            for (Object range : annotated.annotations) {
                AnnotationRange r = (AnnotationRange) range;
                annotations.add(new AnnotationRange(r.start + offset, r.end + offset, r.item, r.tag));
            }
        }
    }

    public void addStyle(SpanStyleSpec style, int start, int end) {
        spanStyles.add(new AnnotationRange(start, end, style, ""));
    }

    public AnnotatedText build() {
        return new AnnotatedText(text.toString(), spanStyles, null, annotations);
    }
}
