/*
 * A list cell that shows the zhifuleixing text of a ZhifuleixingVM.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.cellviewmodel.ZhifuleixingVM;

public class ZhifuleixingCellView extends FrameLayout implements IView {

	private ZhifuleixingVM model;

	private TextView leixing;
	
	public ZhifuleixingCellView(Context context) {
		super(context);
		// It reuses the ID-type cell layout, so it looks up the same zhengjianleixingTextView ID.
		ViewExtensions.loadLayout(this, R.layout.ui_cellview_zhengjianleixing);
		init();
	}

	private void init() {
		leixing = (TextView)findViewById(R.id.zhengjianleixingTextView);
	}

	@Override
	public void bind(Object p_Data) {
		model = (ZhifuleixingVM)p_Data;
		leixing.setText(model.zhifuleixing);
	}
	
}
