// Stand-in for kotlinx.coroutines' delayed task queue, the ObjectHeap the heap nodes belong to.
package unnamed;

public class NodeHeap extends ObjectHeap {
}
