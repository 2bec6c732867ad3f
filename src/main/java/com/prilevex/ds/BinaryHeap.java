package com.prilevex.ds;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A min-heap: pollFirst takes the item the comparator orders first. Items keep their heap
 * position, so update can move one whose order has changed.
 */
public class BinaryHeap<T extends IBinaryHeapItem> {

	private Comparator<T> comparator;
	/**
	 * Slot 0 is unused, so positions start at 1 and 0 can mean "not in the heap".
	 */
	private ArrayList<T> items = new ArrayList<T>();

	public BinaryHeap(Comparator<T> comparator) {
		this.comparator = comparator;
		items.add(null);
	}

	public void add(T item) {
		items.add(item);
		item.setIndex(items.size() - 1);
		siftUp(item.getIndex());
	}

	/**
	 * Restores the order after the item's sort key changed; an item not in the heap is ignored.
	 */
	public void update(T item) {
		int index = item.getIndex();
		if (index <= 0 || index >= items.size() || items.get(index) != item)
			return;
		siftUp(index);
		siftDown(item.getIndex());
	}

	/**
	 * Removes and returns the first item, or null when the heap is empty.
	 */
	public T pollFirst() {
		if (items.size() <= 1)
			return null;

		T first = items.get(1);
		T last = items.remove(items.size() - 1);
		if (last != first) {
			items.set(1, last);
			last.setIndex(1);
			siftDown(1);
		}
		first.setIndex(0);
		return first;
	}

	public void clear() {
		for (int i = 1; i <= items.size() - 1; i++)
			items.get(i).setIndex(0);
		items.clear();
		items.add(null);
	}

	private void siftUp(int index) {
		while (index > 1 && comparator.compare(items.get(index), items.get(index / 2)) < 0) {
			swap(index, index / 2);
			index /= 2;
		}
	}

	private void siftDown(int index) {
		while (true) {
			int smallest = index;
			int left = index * 2;
			int right = left + 1;
			if (left < items.size() && comparator.compare(items.get(left), items.get(smallest)) < 0)
				smallest = left;
			if (right < items.size() && comparator.compare(items.get(right), items.get(smallest)) < 0)
				smallest = right;
			if (smallest == index)
				return;
			swap(index, smallest);
			index = smallest;
		}
	}

	private void swap(int i, int j) {
		T a = items.get(i);
		T b = items.get(j);
		items.set(i, b);
		items.set(j, a);
		b.setIndex(i);
		a.setIndex(j);
	}
}
