/*
 * Adapts a list of EZuotiJilu records to list rows: newView builds a new ItemZuotiJilu for a row,
 * and bindView fills that row from its record.
 */
package com.valrarel.dfss_jkbd.ui.zuotijilu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valrarel.dfss_jkbd.entity.EZuotiJilu;
import com.valrarel.dfss_jkbd.utils.ArrayAdapter;

public class AdapterZuotiJilu extends ArrayAdapter<EZuotiJilu>{

	public AdapterZuotiJilu(Context ctx) {
		super(ctx);
	}

	@Override
	public View newView(Context context, EZuotiJilu item, ViewGroup group,int position) {
		return new ItemZuotiJilu(context);
	}

	@Override
	public void bindView(View view, int position, EZuotiJilu item) {
		// The cast relies on the view having been created by newView above.
		ItemZuotiJilu v = (ItemZuotiJilu) view;
		v.bindData(item);
	}

}
