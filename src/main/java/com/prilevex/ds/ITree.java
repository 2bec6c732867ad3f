package com.prilevex.ds;

/**
 * A tree as TreeIteration walks it: the root, and each node's children (null for none).
 */
public interface ITree<T> {
	T getRootNode();

	T[] getSubNodes(T parentNode);
}
