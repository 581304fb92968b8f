// Stand-in for the semantics keys two branches set: a flag (TAG) and a marker (MARK).
package unnamed;

public final class Tags {
    public static final Tag TAG = new Tag("IsTraversalGroup");
    public static final Tag MARK = new Tag("IsPopup");
}
