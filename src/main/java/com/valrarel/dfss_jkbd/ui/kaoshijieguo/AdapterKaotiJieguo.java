/*
 * Adapts a list of exam result entries to grid cells: newView creates one ItemKaotiJieguo per
 * cell, and bindView casts the reused view back to that type and hands it the entry.
 */
package com.valrarel.dfss_jkbd.ui.kaoshijieguo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valrarel.dfss_jkbd.entity.EKaotiJieguo;
import com.valrarel.dfss_jkbd.utils.ArrayAdapter;

public class AdapterKaotiJieguo extends ArrayAdapter<EKaotiJieguo> {

	public AdapterKaotiJieguo(Context context) {
		super(context);
	}

	@Override
	public View newView(Context context, EKaotiJieguo data, ViewGroup parent,
			int type) {
		return new ItemKaotiJieguo(context);
	}

	@Override
	public void bindView(View view, int position, EKaotiJieguo data) {
		ItemKaotiJieguo item = (ItemKaotiJieguo) view;
		item.bindData(data);
	}

}
