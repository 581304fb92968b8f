// Stand-in for androidx.compose.ui.node.NodeChain as a layout node keeps it (outer: its outermost
package unnamed;

// coordinator); an applier operation also gets one as its callback argument.
public class Callback {
    public Object outer;
}
