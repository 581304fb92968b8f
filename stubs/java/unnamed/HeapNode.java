// Stand-in for kotlinx.coroutines.internal.ThreadSafeHeapNode: knows its heap and its slot in it.
package unnamed;

public abstract class HeapNode implements Comparable<HeapNode> {
    public NodeHeap heap;
    public int index = -1;

    public void setHeap(NodeHeap heap) {
        this.heap = heap;
    }
}
