/*
 * Shows one order row: the constructor inflates the row layout into this view and caches five text
 * views once, then bind copies fields from a WoDeDingDanListBoxcellviewVM into them. bind keeps
 * the model so data can return it. Each bind call sets all five text views, so the view can be
 * bound again with another model without old text remaining.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.WoDeDingDanListBoxcellviewVM;

public class WoDeDingDanListBoxcellview extends FrameLayout implements IView{
private TextView dingdan_number_TextView,dingdan_date_TextView,dingdan_xinxi_TextView,dingdan_name_TextView,dingdan_zhuangtai_TextView;
public WoDeDingDanListBoxcellviewVM model;

	public WoDeDingDanListBoxcellview(Context context) {
		super(context);
		
		LayoutInflater inflater=(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_wodedingdan, this);
		
		initView();

	}
	
	private void initView(){
		dingdan_number_TextView = (TextView) findViewById(R.id.dingdan_number);
		dingdan_date_TextView = (TextView) findViewById(R.id.dingdan_date);
		dingdan_xinxi_TextView = (TextView) findViewById(R.id.dingdan_xinxi);
		dingdan_name_TextView = (TextView) findViewById(R.id.dingdan_name);
		dingdan_zhuangtai_TextView = (TextView) findViewById(R.id.dingdan_zhuangtai);
	}

	@Override
	public void bind(Object data) {
		// The cast throws ClassCastException for any other type, and a null argument fails on the
		// next line when model's fields are read.
		model = (WoDeDingDanListBoxcellviewVM) data;
		dingdan_number_TextView.setText("订单号:  "+model.dingdan_number);
		dingdan_date_TextView.setText(model.dingdan_date+"   ");
		// The three fields are joined with no separator, and a null field appears as the text
		// "null".
		dingdan_xinxi_TextView.setText(model.jiazhaoleixing+model.dingdan_xinxi+model.banjileixing);
		// Only null falls back to the fixed unpaid label; an empty string is shown as it is.
		if(model.dingdan_zhuangtai != null){
			dingdan_zhuangtai_TextView.setText(model.dingdan_zhuangtai);
		}else{
			dingdan_zhuangtai_TextView.setText("未支付");
		}
		dingdan_name_TextView.setText(model.dingdan_name);
	}

	/**
	 * Returns null until bind has run once.
	 */
	public Object data() {
		return model;
	}

}
