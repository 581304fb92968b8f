// Stand-in for the default alignment line read before merging positions.
package unnamed;

public final class AlignmentLineDefaults {
    public static final AlignmentLine defaultLine = new AlignmentLine(new BinaryFunction() {
        @Override
        public Object invoke(Object first, Object second) {
            return Math.min((Integer) first, (Integer) second);
        }
    });
}
