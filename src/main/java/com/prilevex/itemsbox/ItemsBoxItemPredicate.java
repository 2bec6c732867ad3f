package com.prilevex.itemsbox;

/**
 * Filter for ItemsBox.filter: items it does not match are hidden.
 */
public interface ItemsBoxItemPredicate {
	boolean match(Object item);
}
