// Stand-in for the Compose runtime's Composer under the name ComposerContext (see tq, which holds it).
package unnamed;

public class ComposerContext extends GroupComposer {
}
