// Stand-in for AlignmentLinesOwner: a node's measure pass as its alignment lines need it.
package unnamed;

public interface AlignmentLinesOwner {
    LayoutCoordinator getInnerCoordinator();

    AlignmentLinesOwner getParentOwner();

    AlignmentLines getAlignmentLines();

    void requestMeasure();

    void requestLayout();

    void forEachChildOwner(ArgCallback block);
}
