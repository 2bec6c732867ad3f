/*
 * onRefresh follows a released pull; onRequireNextPage follows a bottom-indicator tap. Each is
 * answered by calling stopRefreshing.
 */
package com.prilevex.itemsbox;

public interface OnItemsBoxRefreshListener {

	public void onRefresh();

	public void onRequireNextPage();
}
