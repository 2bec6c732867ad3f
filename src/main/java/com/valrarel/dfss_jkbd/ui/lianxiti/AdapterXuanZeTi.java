/*
 * Adapts the option texts of a question into ItemLianxiti rows. Each row gets the shared click
 * listener. Previously chosen options, given as a comma-separated list of 1-based option numbers,
 * are marked again.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valrarel.dfss_jkbd.utils.ArrayAdapter;

public class AdapterXuanZeTi extends ArrayAdapter<String> {

	private String mYixuanDaan;

	private ItemLianxiti.OnListItemClickListener mListener;

	private int mViewPagerItem;

	public AdapterXuanZeTi(Context context) {
		super(context);
	}

	@Override
	public View newView(Context context, String data, ViewGroup parent,
			int type) {
		return new ItemLianxiti(context);
	}

	@Override
	public void bindView(View view, int position, String data) {
		ItemLianxiti item = (ItemLianxiti) view;
		item.bindData(data, position);
		item.setListItemClickListener(mListener);
		// Each listed number n marks position n-1, so "1,3" marks the first and third rows.
		// Marking goes through the listener set just above, so it does nothing until setListener
		// has supplied one. A non-numeric entry stops the check for the rest of the list.
		if (!TextUtils.isEmpty(mYixuanDaan)) {
			String[] daanArray = mYixuanDaan.split(",");
			try {
				for (String daan : daanArray) {
					if (position == Integer.parseInt(daan) - 1) {
						item.setInitChecked(true);
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	public void setListener(ItemLianxiti.OnListItemClickListener l) {
		this.mListener = l;
	}

	public void setViewPagerItem(int viewPagerItem) {
		this.mViewPagerItem = viewPagerItem;
	}

	public void setYixuanDaan(String yixuandaan) {
		this.mYixuanDaan = yixuandaan;
	}

}
