/*
 * A list cell for a practice record that shows a title, a time and a score from the bound model.
 * data returns that model afterwards.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.ZuoTiJiLucellviewVM;

public class ZuoTiJiLucellview extends FrameLayout implements IView {

	public ZuoTiJiLucellviewVM model;

	private TextView zuotijilu_biaoti_textView;

	private TextView zuotijilu_shijian_textView;

	private TextView zuotijilu_fenshu_textView;

	public ZuoTiJiLucellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_zuotijilu, this);

		initView();
	}

	private void initView() {
		// The layout's view IDs use the kaoshijilu prefix, while the fields are named zuotijilu.
		zuotijilu_biaoti_textView = (TextView) findViewById(R.id.kaoshijilu_biaoti);
		zuotijilu_shijian_textView = (TextView) findViewById(R.id.kaoshijilu_shijian);
		zuotijilu_fenshu_textView = (TextView) findViewById(R.id.kaoshijilu_fenshu);
	}

	@Override
	public void bind(Object data) {
		model = (ZuoTiJiLucellviewVM) data;
		
		zuotijilu_biaoti_textView.setText(model.zuoti_biaoti);
		
		zuotijilu_shijian_textView.setText(model.zuoti_shijian);
		
		zuotijilu_fenshu_textView.setText(model.zuoti_fenshu);
	}
	
	/**
	 * Returns the last model passed to bind, or null if bind has not run.
	 */
	public Object data() {
		return model;
	}

}
