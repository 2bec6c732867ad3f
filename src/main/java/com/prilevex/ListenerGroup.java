package com.prilevex;

import java.util.ArrayList;

/**
 * Base class for objects that notify a list of listeners. The constructor argument is the
 * initial capacity of that list.
 */
public class ListenerGroup<T> {

	private ArrayList<T> listeners;

	public ListenerGroup(int initialCapacity) {
		listeners = new ArrayList<T>(initialCapacity);
	}

	/**
	 * A listener already in the group is not added twice.
	 */
	public void addListener(T listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(T listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns a copy, so a listener may add or remove listeners while the group is being
	 * notified.
	 */
	public ArrayList<T> getListeners() {
		return new ArrayList<T>(listeners);
	}
}
