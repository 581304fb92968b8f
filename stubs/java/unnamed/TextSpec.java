// Stand-in for the text a styled-text call shows (an AnnotatedString); AnnotatedText implements it.
package unnamed;

public interface TextSpec {
}
