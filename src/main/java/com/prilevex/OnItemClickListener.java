package com.prilevex;

import android.view.View;

/**
 * Called with the clicked item view and the item it presents.
 */
public interface OnItemClickListener {
	void onItemClick(View view, Object item);
}
