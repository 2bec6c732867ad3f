package com.prilevex.ds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a tree depth first, each node before its children. The walk keeps its place between
 * loops: a loop that breaks off is continued by the next one, until reset starts again from the
 * root (read from the tree at that point). A null root gives no nodes.
 */
public class TreeIteration<T> implements Iterable<T> {

	private ITree<T> tree;
	private ArrayList<T> pendingNodes = new ArrayList<T>();
	private boolean isStarted;

	public TreeIteration(ITree<T> tree) {
		this.tree = tree;
	}

	public void reset() {
		pendingNodes.clear();
		isStarted = false;
	}

	@Override
	public Iterator<T> iterator() {
		if (!isStarted) {
			isStarted = true;
			T root = tree.getRootNode();
			if (root != null)
				pendingNodes.add(root);
		}

		return new Iterator<T>() {

			@Override
			public boolean hasNext() {
				return !pendingNodes.isEmpty();
			}

			@Override
			public T next() {
				if (pendingNodes.isEmpty())
					throw new NoSuchElementException();

				T node = pendingNodes.remove(pendingNodes.size() - 1);
				T[] subNodes = tree.getSubNodes(node);
				if (subNodes != null) {
					// pushed in reverse, so the first child is walked first
					for (int i = subNodes.length - 1; i >= 0; i--) {
						if (subNodes[i] != null)
							pendingNodes.add(subNodes[i]);
					}
				}
				return node;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}
}
