// Stand-in for the view-tree walk functions read under the name ViewTreeFunctions (see ViewTreeKeys).
package unnamed;

public final class ViewTreeFunctions {
    public static final java.util.function.Function parentView = ViewTreeKeys.PARENT_VIEW;
    public static final java.util.function.Function ownerOfView = ViewTreeKeys.LIFECYCLE_OWNER;
}
