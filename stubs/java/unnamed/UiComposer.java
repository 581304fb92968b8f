// Stand-in for the Compose runtime's Composer under the name UiComposer (see tq, which holds it).
package unnamed;

public class UiComposer extends ComposerContext {
}
