/*
 * Array-based binary min-heap of HeapNode ordered by compareTo. Each node stores its slot index
 * and its heap, which lets removeAt take it out from any position. The element count is a volatile
 * field read and written through Unsafe. The array starts at 4 slots and doubles when full.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectHeap {
	public static final long SIZE_OFFSET;
	public HeapNode[] heap;
	private volatile int _size = 0;

	static {
		// Offset of _size, read and written through Unsafe
		try {
			SIZE_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(ObjectHeap.class.getDeclaredField("_size"));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Links the node to this heap, grows the array if needed, appends the node at the end and
	 * sifts it up. For example, with size 4 and length 4, the array is copied to length 8 first.
	 */
	public final void insert(HeapNode node) {
		 node.setHeap((NodeHeap)this);
		 HeapNode[] heap = this.heap;
		 if (heap == null) {
			 heap = new HeapNode[4];
			 this.heap = heap;
		 } else if (this.size() >= heap.length) {
			 heap = Arrays.copyOf(heap, this.size() << 1);
			 this.heap = heap;
		 }

		 int index = this.size();
		 // The size is raised before the node is stored, so size() already counts the new slot.
		 UnsafeAccess.unsafe.putIntVolatile(this, SIZE_OFFSET, index + 1);
		 heap[index] = node;
		 node.index = index;
		 this.siftUp(index);
	}

	public final int size() {
		return UnsafeAccess.unsafe.getIntVolatile(this, SIZE_OFFSET);
	}

	/**
	 * Lowers the size, then swaps the target with the last node. The moved node is sifted up if it
	 * is smaller than its parent, and down otherwise. The node left in the old last slot is the
	 * one removed: it is unlinked, given index -1, and its slot is cleared. For example, with size
	 * 5 and n = 1, slots 1 and 4 swap and the node now in slot 4 is returned.
	 */
	public final HeapNode removeAt(int n) {
		HeapNode[] nodes = this.heap;
		int last = this.size() - 1;
		UnsafeAccess.unsafe.putIntVolatile(this, SIZE_OFFSET, last);
		reorder: {
			// When n was the last slot, nothing needs moving.
			if (n < this.size()) {
				this.swap(n, this.size());
				int parent = (n - 1) / 2;
				if (n > 0 && nodes[n].compareTo(nodes[parent]) < 0) {
					this.swap(n, parent);
					this.siftUp(parent);
					break reorder;
				}
				while (true) {
					int child = n << 1;
					int left = child + 1;
					if (left >= this.size()) {
						break;
					}
					HeapNode[] current = this.heap;
					child += 2;
					if (child < this.size()) {
						// Picks the smaller of the two children; on a tie the left child wins.
						if (current[child].compareTo(current[left]) >= 0) {
							child = left;
						}
					} else {
						child = left;
					}
					if (current[n].compareTo(current[child]) <= 0) {
						break;
					}
					this.swap(n, child);
					n = child;
				}
			}
		}
		HeapNode removed = nodes[this.size()];
		removed.setHeap(null);
		removed.index = -1;
		nodes[this.size()] = null;
		return removed;
	}

	public final void siftUp(int n) {
		while (n > 0) {
			HeapNode[] nodes = this.heap;
			int parent = (n - 1) / 2;
			// Stops when the parent is less than or equal to the node, so equal keys are never
			// swapped.
			if (nodes[parent].compareTo(nodes[n]) <= 0) {
				return;
			}
			this.swap(n, parent);
			n = parent;
		}
	}

	public final void swap(int n, int n2) {
		HeapNode[] nodes = this.heap;
		HeapNode second = nodes[n2];
		HeapNode first = nodes[n];
		nodes[n] = second;
		nodes[n2] = first;
		// Stored indexes are kept in line with slots, which removeAt depends on.
		second.index = n;
		first.index = n2;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
