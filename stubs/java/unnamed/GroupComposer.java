// Stand-in for the Compose runtime's Composer under the name GroupComposer (see tq, which holds it).
package unnamed;

public class GroupComposer extends tq {
}
