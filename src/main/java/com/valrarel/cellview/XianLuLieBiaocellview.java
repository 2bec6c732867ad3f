/*
 * Shows one route row: the constructor inflates the row layout and caches the title and detail
 * text views. bind sets both from an XianLuLieBiaocellviewVM, and data returns the model last
 * bound.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.XianLuLieBiaocellviewVM;

/** 线路列表 */
public class XianLuLieBiaocellview extends FrameLayout implements IView {

	private TextView xianlu_biaoti_textView,xianlu_xiangxi_textView;
	public XianLuLieBiaocellviewVM model;

	public XianLuLieBiaocellview(Context context) {
		super(context);
		
		LayoutInflater inflater=(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_xianlulist, this);
		
		initView();

	}
	
	private void initView(){
		xianlu_biaoti_textView = (TextView) findViewById(R.id.xianlu_biaoti);
		xianlu_xiangxi_textView = (TextView) findViewById(R.id.xianlu_xiangxi);
		
	}

	@Override
	public void bind(Object data) {
		// A non-matching type throws ClassCastException, and a null argument fails on the log line
		// when the title is read.
		model = (XianLuLieBiaocellviewVM) data;
		// Logs the title under the tag "Mytest" on every bind.
		Log.d("Mytest", "name: "+model.xianluliebiao_biaoti);
		xianlu_biaoti_textView.setText(model.xianluliebiao_biaoti);
		xianlu_xiangxi_textView.setText(model.xianluliebiao_xiangxi);
	}

	/**
	 * Returns null before the first bind.
	 */
	public Object data() {
		return model;
	}

}
