// Stand-in for AnnotatedString.Builder under the name StyledTextBuilder (see AnnotatedBuilder).
package unnamed;

public final class StyledTextBuilder extends AnnotatedBuilder {
}
