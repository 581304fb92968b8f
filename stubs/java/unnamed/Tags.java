// Stand-in for semantics property keys ValueCodec sets: TAG (isTraversalGroup) and MARK.
package unnamed;

public final class Tags {
    public static final SemanticsKey TAG = new SemanticsKey("IsTraversalGroup");
    public static final SemanticsKey MARK = new SemanticsKey("IsDialog");
}
