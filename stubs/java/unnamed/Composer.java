// Stand-in for the Compose runtime's Composer under the name Composer (see tq, which holds it).
package unnamed;

public class Composer extends UiComposer {
}
