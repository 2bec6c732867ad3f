/*
 * Inflates the route layout into itself. setXianluList writes each entry's title and two image
 * fields to the log under the tag "info" and does not change the view.
 */
package com.valrarel.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valrarel.R;
import com.valrarel.cellviewmodel.XianLuLieBiaocellviewVM;

import java.util.ArrayList;

public class XianLuView extends FrameLayout {
	public XianLuView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_view_xianlu, this);
	}

	public void setXianluList(
			ArrayList<XianLuLieBiaocellviewVM> xianlulist) {
		// An empty list logs nothing.
		for (int i = 0; i < xianlulist.size(); i++) {
			Log.i("info", "班车线路图"
					+ xianlulist.get(i).xianluliebiao_biaoti + "==="
					+ xianlulist.get(i).xianlutupian1 + "线路图2"
					+ xianlulist.get(i).xianlutupian2);

		}
	}
}
