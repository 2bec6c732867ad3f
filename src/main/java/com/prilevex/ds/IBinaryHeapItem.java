package com.prilevex.ds;

/**
 * An item that remembers its position in a BinaryHeap: from 1 while in the heap, 0 when not.
 */
public interface IBinaryHeapItem {
	int getIndex();

	void setIndex(int index);
}
