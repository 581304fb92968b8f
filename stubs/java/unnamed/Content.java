// Stand-in for the calls a composable makes to its content lambdas: content() and scope.content().
package unnamed;

public final class Content {
    /** content(composer, changed) */
    public static void run(Object content, tq composer, int changed) {
        if (content != null) {
            ((BinaryFunction) content).invoke(composer, changed);
        }
    }

    /** scope.content(composer, changed) */
    public static void run(Object content, Object scope, tq composer, int changed) {
        if (content != null) {
            ((z80) content).invoke(scope, composer, changed);
        }
    }
}
